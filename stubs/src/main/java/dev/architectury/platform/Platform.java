// Stand-in for Architectury's Platform: the host plays the client (with its integrated server).
package dev.architectury.platform;

import dev.architectury.utils.Env;

public class Platform {
    /**
     * Always CLIENT; Architectury reports the side actually running.
     */
    public static Env getEnvironment() { return Env.CLIENT; }
}
