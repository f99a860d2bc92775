// Stand-in for the ad SDK's hidden-string table actions.ActionStrings: returns its argument, decoding nothing.
package actions;

public final class ActionStrings {
    public static String decode(String s) {
        return s;
    }
}
