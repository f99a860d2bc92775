// Stand-in for the full-screen ad's load callback (ads.FullScreenAdLoadListener).
package ads;

public abstract class FullScreenAdLoadListener {
    public abstract void onLoaded(Object ad);
}
