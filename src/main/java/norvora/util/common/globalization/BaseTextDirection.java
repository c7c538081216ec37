package norvora.util.common.globalization;

/**
 * Enumeration used for defining values to be used in Base Text Direction
 * internationalization guideline.
 */
public enum BaseTextDirection {
    /**
     * toString returns the text given here, so DEFAULT prints as an empty string.
     */
    DEFAULT(""), LTR("ltr"), RTL("rtl"), AUTO("auto");

    private String btd;

    BaseTextDirection(String btd) {
        this.btd = btd;
    }

    @Override
    public String toString() {
        return btd;
    }
}
