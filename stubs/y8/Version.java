// Stand-in for com.google.zxing.qrcode.decoder.Version (renamed y8.Version; versionNumber, getVersionForNumber,
// decodeVersionInfo); wraps the real version. ZXing's decodeVersionInfo is package-private, so its BCH(18,6) lookup is
// rebuilt here.
package y8;

public final class Version {
    public final com.google.zxing.qrcode.decoder.Version real;
    public final int versionNumber;

    private Version(com.google.zxing.qrcode.decoder.Version real) {
        this.real = real;
        this.versionNumber = real.getVersionNumber();
    }

    /**
     * Each call makes a new wrapper, so two results for one number are not the same object, unlike
     * ZXing's shared instances.
     */
    public static Version getVersionForNumber(int number) {
        return new Version(com.google.zxing.qrcode.decoder.Version.getVersionForNumber(number));
    }

    public static Version decodeVersionInfo(int versionBits) {
        int bestDifference = Integer.MAX_VALUE;
        int bestVersion = 0;
        for (int number = 7; number <= 40; number++) {
            int target = FormatInformation.bchCode(number, 6, 0x1F25, 12);
            if (target == versionBits) {
                return getVersionForNumber(number);
            }
            int difference = Integer.bitCount(versionBits ^ target);
            if (difference < bestDifference) {
                bestDifference = difference;
                bestVersion = number;
            }
        }
        return bestDifference <= 3 ? getVersionForNumber(bestVersion) : null;
    }
}
