// Stand-in for the ads SDK's supplier (obfuscated nq1): zza_2() gives a new value.
package ads2;

public interface nq1 {
    Object zza_2();
}
