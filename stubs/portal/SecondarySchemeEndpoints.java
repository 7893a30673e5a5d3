/* stubs/: the partner portal's secondary-scheme report answers: a dealer's retailers, a partner's details, invoice reports (see PortalServer). */
package portal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SecondarySchemeEndpoints {

    static void register(PortalServer portal) {
        // the app asks these two with the user id / partner code alone (no session), and reads a bare JSON array
        portal.registerOpen("GetDealerList", request -> {
            List<JsonObject> dealers = new ArrayList<>();
            for (JsonObject row : portal.rows("retailers", "user_id", request.param("user_id"))) {
                JsonObject dealer = new JsonObject();
                dealer.add("DlrCode", row.get("DlrCode"));
                dealer.add("DlrName", row.get("DlrName"));
                dealers.add(dealer);
            }
            return PortalServer.array(dealers);
        });
        portal.registerOpen("SscPartnerDetails", request -> {
            List<JsonObject> details = new ArrayList<>();
            for (JsonObject row : portal.rows("retailers", "DlrCode", request.param("partner_id"))) {
                JsonObject partner = new JsonObject();
                partner.addProperty("Status", row.get("active").getAsBoolean() ? "True" : "False");
                partner.add("Name", row.get("DlrName"));
                partner.add("Phone", row.get("phone"));
                partner.add("Address1", row.get("address"));
                partner.addProperty("UserType", "Retailer");
                details.add(partner);
            }
            // the contest page asks for the signed-in user's own details (by user id)
            for (JsonObject row : portal.rows("users", "user_id", request.param("partner_id"))) {
                JsonObject partner = new JsonObject();
                partner.addProperty("Status", "True");
                partner.add("Name", row.get("user_name"));
                partner.add("Phone", row.get("mobile_no"));
                partner.add("Address1", row.get("user_add"));
                partner.add("UserType", row.get("user_type"));
                details.add(partner);
            }
            return PortalServer.array(details);
        });
        // an invoice reported for a retailer of the user: saved, and the coupons it earns computed from the values sent
        portal.register("SaveSecondarySchemeReport", request -> {
            List<JsonObject> retailer = portal.rows("retailers", "user_id", request.userId(), "DlrCode", request.param("retailerId"));
            if (retailer.isEmpty()) {
                return PortalServer.answer("404", request.user.get("token").getAsString(), "Unknown retailer");
            }
            double schemeValue = number(request.param("FanValue")) + number(request.param("LightingValue"));
            long coupons = (long) (schemeValue / retailer.get(0).get("coupon_value").getAsDouble());
            JsonObject report = new JsonObject();
            for (String key : new String[]{"retailerId", "retailerName", "invoiceNo", "invoiceValue", "invoiceDate", "FanValue", "LightingValue"}) {
                report.addProperty(key, request.param(key));
            }
            report.addProperty("user_id", request.userId());
            report.addProperty("couponCount", coupons);
            portal.table("secondary_scheme_reports").add(report);
            return portal.ok(request, "couponCount", String.valueOf(coupons));
        });
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
