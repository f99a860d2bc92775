// Stand-in for the ads SDK's dependency Factory (obfuscated wb2): a provider that builds its value in a().
package ads2;

public interface wb2 extends ec2 {
}
