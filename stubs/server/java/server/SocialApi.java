// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the social opcodes (search, username search, unread counts) and the flag images.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;
import javax.imageio.ImageIO;

final class SocialApi {
    private final Data data;

    SocialApi(Data data) {
        this.data = data;
    }

    /**
     * The flag of a country code as a plain placeholder: a 30x20 PNG of one colour that the code
     * picks, so that neighbouring rows tell apart. Unknown names get no image.
     */
    static Reply flag(String file) {
        if (!file.matches("[A-Za-z]{2}\\.png")) return Reply.notFound();
        String code = file.substring(0, 2).toUpperCase(Locale.ROOT);
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((code.hashCode() % 360) / 360f, 0.6f, 0.85f);
        for (int y = 0; y < 20; y++) for (int x = 0; x < 30; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }
}
