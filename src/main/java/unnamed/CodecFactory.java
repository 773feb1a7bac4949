/*
 * Holds one shared instance of each codec: the hex encoder is reached through getInstance, the
 * Base64 decoder through a static getter.
 */
package unnamed;

import android.util.Base64;

/**
 * 编解码器入口：十六进制编码器（加密结果转文本），Base64 解码器（密文文本转字节）
 */
public final class CodecFactory {

    private static final CodecFactory INSTANCE = new CodecFactory();
    private static final HexCodec HEX_CODEC = new HexCodec();
    private static final Decoder DECODER = new Decoder();

    private CodecFactory() {
    }

    public static CodecFactory getInstance() {
        return INSTANCE;
    }

    public HexCodec getHexCodec() {
        return HEX_CODEC;
    }

    /**
     * Static, unlike getHexCodec, so no getInstance call is needed.
     */
    public static Decoder getDecoder() {
        return DECODER;
    }

    public static final class HexCodec {
        public String encode(byte[] data) {
            return HexDigestUtils.bytesToHex(data);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which reaches
            // the caller.
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
