// Stand-in for AndroidX's registered result launcher (obfuscated ActivityResultRegistry$a).
package androidx.activity.result;

public class ActivityResultRegistry$a {
    public final ActivityResultRegistry registry;
    public final int requestCode;
    public final c.c_2 contract;
    public final ActivityResultCallback<Object> callback;

    public ActivityResultRegistry$a(ActivityResultRegistry registry, int requestCode, c.c_2 contract,
            ActivityResultCallback<Object> callback) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * This always starts the activity and skips the contract's synchronous-result check that
     * AndroidX makes first.
     */
    public void launch(Object input) {
        registry.activity.startActivityForResult(contract.a(registry.activity, input), requestCode);
    }
}
