// Stand-in for the UC ad SDK's ad placement (an ad service, not rebuilt): it keeps what its
// builder is given.
package cn.sirius.nga.config;

public class AdPlacement {
    private String codeId;
    private int orientation;

    public String getCodeId() { return codeId; }
    public int getOrientation() { return orientation; }

    public static class Builder {
        private final AdPlacement placement = new AdPlacement();

        public Builder setCodeId(String codeId) { placement.codeId = codeId; return this; }
        public Builder setOrientation(int orientation) { placement.orientation = orientation; return this; }
        public AdPlacement build() { return placement; }
    }
}
