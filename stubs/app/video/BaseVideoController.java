// Stand-in for the ad SDK's base video controller: the material (ad) being played.
package app.video;

import app.model.MaterialMeta;

public class BaseVideoController {
    public MaterialMeta materialMeta;
}
