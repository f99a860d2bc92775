// Stand-in for the ad SDK's code-protection marker annotation.
package com.bytedance;

public @interface JProtect {
}
