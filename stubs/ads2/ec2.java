// Stand-in for the ads SDK's dependency Provider (obfuscated ec2): a() gives the value.
package ads2;

public interface ec2 {
    Object a();
}
