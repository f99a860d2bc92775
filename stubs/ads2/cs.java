// Stand-in for the ads SDK's IMediaContent interface (obfuscated cs).
package ads2;

import android.os.IInterface;

public interface cs extends IInterface {
}
