/* stubs/: the partner portal's digital-scheme menu and scheme-flyer answers (see PortalServer). */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

class DigitalSchemeEndpoints {

    static void register(PortalServer portal) {
        // the digital-scheme menu entries the user may open
        portal.register("GetSchemeLabelData", request -> {
            List<JsonObject> labels = new ArrayList<>();
            for (JsonObject row : portal.rows("digital_scheme_menu", "user_id", request.userId())) {
                JsonObject label = new JsonObject();
                label.add("Title", row.get("Title"));
                label.add("screen_name", row.get("screen_name"));
                labels.add(label);
            }
            return portal.ok(request, "digital_screen_label", PortalServer.array(labels));
        });
        // flyer header tabs and footer (category) tabs: data.header[0][] and data.footer[0][]
        portal.register("GetSchemeFlyerLabelData", request -> {
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"header", "footer"}) {
                JsonArray labels = new JsonArray();
                for (JsonObject row : portal.rows("scheme_flyer_labels", "user_id", request.userId(), "kind", kind)) {
                    JsonObject label = new JsonObject();
                    label.add("Title", row.get("Title"));
                    label.add("bg_img_url", row.get("bg_img_url"));
                    labels.add(label);
                }
                JsonArray outer = new JsonArray();
                outer.add(labels);
                data.add(kind, outer);
            }
            return portal.ok(request, "data", data);
        });
        // the flyers of one header and footer
        portal.register("GetSchemeFlyerData", request -> {
            List<JsonObject> flyers = new ArrayList<>();
            for (JsonObject row : portal.rows("scheme_flyers", "user_id", request.userId(),
                    "header", request.param("header"), "footer", request.param("footer"))) {
                JsonObject flyer = new JsonObject();
                flyer.add("Title", row.get("Title"));
                flyer.add("validity", row.get("validity"));
                flyer.addProperty("img_url", portal.baseUrl() + "SchemeFlyerImage?id=" + row.get("id").getAsString());
                flyers.add(flyer);
            }
            return portal.ok(request, "schemeFlyerData", PortalServer.array(flyers));
        });
        // the flyer's image (PNG of the flyer's size, with its title), fetched without a session as image urls are
        portal.registerOpen("SchemeFlyerImage", request -> {
            List<JsonObject> rows = portal.rows("scheme_flyers", "id", request.param("id"));
            if (rows.isEmpty()) {
                return null;
            }
            JsonObject row = rows.get(0);
            BufferedImage image = new BufferedImage(row.get("width").getAsInt(), row.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.setColor(Color.BLACK);
            graphics.drawString(row.get("Title").getAsString(), 10, 20);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });
    }
}
