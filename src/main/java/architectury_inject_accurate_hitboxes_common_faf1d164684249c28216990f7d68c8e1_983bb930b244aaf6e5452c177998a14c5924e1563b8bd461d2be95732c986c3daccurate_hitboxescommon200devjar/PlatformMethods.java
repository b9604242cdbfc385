package architectury_inject_accurate_hitboxes_common_faf1d164684249c28216990f7d68c8e1_983bb930b244aaf6e5452c177998a14c5924e1563b8bd461d2be95732c986c3daccurate_hitboxescommon200devjar;

/**
 * This class contains static methods for obtaining information about the running platform.
 */
public final class PlatformMethods {

    /**
     * Gets the identifier of the current target the mod is running on.
     *
     * @return The platform identifier, always "neoforge" in this build
     */
    public static String getCurrentTarget() {
        // Fixed value; this build targets one platform, so no detection happens at runtime.
        return "neoforge";
    }

}
