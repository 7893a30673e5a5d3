/* stubs/: the fan programme's calls of the partner-portal stand-in (menu, labels, programme information,
 * invoices and fan units, gifts and their redemption), answered from portal-data.json and the request. */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class FanEndpoints {

    static void register(PortalServer portal) {
        portal.register("GetFanProgramLabelData", request -> portal.ok(request, "data", portal.table("fan_program_menu")));
        portal.register("GetFanProgramInfoLabels", request -> labels(portal, request, "ProgramInfo"));
        portal.register("GetFanInvoiceLabels", request -> labels(portal, request, "InvoiceHistory"));
        portal.register("GetFanSecondaryReportLabels", request -> labels(portal, request, "SecondaryReport"));
        portal.register("GetFanProgramInfoData", request -> {
            JsonArray info = new JsonArray();
            for (JsonElement element : portal.table("fan_program_info")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                row.addProperty("img_url", portal.imageUrl(row.get("image").getAsString()));
                info.add(row);
            }
            return portal.ok(request, "programInfoData", info);
        });
        portal.register("GetFanInvoiceHistory", request -> {
            List<JsonObject> rows = portal.rows("fan_invoices", "user_id", request.userId());
            Collections.reverse(rows);
            JsonArray invoices = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject invoice = new JsonObject();
                invoice.add("invoiceNo", row.get("invoiceNo"));
                invoice.add("invoice_date", row.get("invoice_date"));
                invoice.add("status", row.get("status"));
                invoice.addProperty("img_url", "data:image/jpeg;base64," + row.get("invoiceImg").getAsString());
                invoices.add(invoice);
            }
            return portal.ok(request, "invoiceData", invoices);
        });
        portal.register("SaveFanSecondaryReport", request -> saveInvoice(portal, request));
        portal.register("GetFanUnitCount", request -> {
            int count = units(portal, request.userId());
            int target = target(portal, request.userId());
            JsonObject row = new JsonObject();
            row.addProperty("Count", String.valueOf(count));
            row.addProperty("Target", String.valueOf(target));
            row.addProperty("IsEligible", count >= target ? "Yes" : "No");
            JsonArray data = new JsonArray();
            data.add(row);
            return portal.ok(request, "data", data);
        });
        portal.register("GetFanGifts", request -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement element : portal.table("fan_gifts")) {
                JsonObject gift = element.getAsJsonObject().deepCopy();
                gift.addProperty("ImageUrl", portal.imageUrl(gift.get("image").getAsString()));
                gifts.add(gift);
            }
            return portal.ok(request, "giftsData", gifts);
        });
        portal.register("SaveFanRedeemGift", request -> redeem(portal, request));
    }

    /** A screen's header: {"data":{"header":[[{"Title":..,"bg_img_url":..}]]}}. */
    private static Object labels(PortalServer portal, PortalServer.Request request, String screen) {
        JsonArray header = new JsonArray();
        header.add(PortalServer.array(portal.rows("fan_labels", "screen", screen)));
        JsonObject data = new JsonObject();
        data.add("header", header);
        return portal.ok(request, "data", data);
    }

    /** Fan units: the quantities of the user's invoices not rejected, less the units redeemed. */
    private static int units(PortalServer portal, String userId) {
        int units = 0;
        for (JsonObject invoice : portal.rows("fan_invoices", "user_id", userId)) {
            if (!invoice.get("status").getAsString().equalsIgnoreCase("Rejected")) {
                units += invoice.get("Qty").getAsInt();
            }
        }
        for (JsonObject redemption : portal.rows("fan_redemptions", "user_id", userId)) {
            units -= redemption.get("units").getAsInt();
        }
        return units;
    }

    private static int target(PortalServer portal, String userId) {
        List<JsonObject> rows = portal.rows("fan_targets", "user_id", userId);
        return rows.isEmpty() ? 0 : rows.get(0).get("target").getAsInt();
    }

    private static Object saveInvoice(PortalServer portal, PortalServer.Request request) {
        String invoiceNo = request.param("invoiceNo");
        int qty;
        double value;
        try {
            qty = Integer.parseInt(request.param("Qty"));
            value = Double.parseDouble(request.param("invoiceValue"));
        } catch (NumberFormatException e) {
            return PortalServer.answer("400", "", "Invalid invoice value or quantity");
        }
        if (invoiceNo.isEmpty() || qty <= 0 || value <= 0 || request.param("invoiceImg").isEmpty()) {
            return PortalServer.answer("400", "", "Invoice number, value, quantity and image are required");
        }
        if (!portal.rows("fan_invoices", "user_id", request.userId(), "invoiceNo", invoiceNo).isEmpty()) {
            return PortalServer.answer("409", "", "Invoice " + invoiceNo + " is already uploaded");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("user_id", request.userId());
        invoice.addProperty("invoiceNo", invoiceNo);
        invoice.addProperty("invoiceValue", request.param("invoiceValue"));
        invoice.addProperty("Qty", qty);
        invoice.addProperty("status", "Pending");
        invoice.addProperty("invoice_date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        invoice.addProperty("invoiceImg", request.param("invoiceImg"));
        portal.table("fan_invoices").add(invoice);
        return portal.ok(request, "Message", "Invoice uploaded, " + qty + " fan units added");
    }

    private static Object redeem(PortalServer portal, PortalServer.Request request) {
        List<JsonObject> gifts = portal.rows("fan_gifts", "Id", request.param("giftId"));
        if (gifts.isEmpty()) {
            return PortalServer.answer("404", "", "Gift not found");
        }
        int units = units(portal, request.userId());
        int redeem;
        try {
            redeem = Integer.parseInt(request.param("redeemPoints"));
        } catch (NumberFormatException e) {
            redeem = 0;
        }
        if (redeem <= 0 || redeem > units || units < target(portal, request.userId())) {
            return PortalServer.answer("400", "", "Not enough fan units to redeem this gift");
        }
        JsonObject redemption = new JsonObject();
        redemption.addProperty("user_id", request.userId());
        redemption.add("giftId", gifts.get(0).get("Id"));
        redemption.add("giftName", gifts.get(0).get("Title"));
        redemption.addProperty("units", redeem);
        portal.table("fan_redemptions").add(redemption);
        return portal.ok(request, "Message", gifts.get(0).get("Title").getAsString() + " redeemed for " + redeem + " fan units");
    }
}
