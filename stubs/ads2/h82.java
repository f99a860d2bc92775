// Stand-in for protobuf-lite's MessageLiteOrBuilder (obfuscated h82).
package ads2;

public interface h82 {
}
