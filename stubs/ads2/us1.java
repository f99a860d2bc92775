// Stand-in for the ads SDK's media TransferListener (obfuscated us1).
package ads2;

public interface us1 {
}
