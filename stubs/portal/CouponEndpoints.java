/* stubs/: the partner portal's coupon and reward calls (digital schemes): coupons received, issued and
 * available, reward points and gifts, gift redemption, reward history and scratch cards. */
package portal;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers coupon and reward calls on PortalServer over its tables. A coupon counts as issued
 * when its retailerName is non-empty and as at hand otherwise. A user's points are kept as a
 * string in a reward_accounts row, which is created at zero on first lookup, and number reads any
 * unparsable value as 0. SelectGift checks, in order, that the gift exists, that the amount is
 * positive and within the balance, and, for a PayTm gift, that the mobile number is ten digits
 * starting 6 to 9. It then deducts the points and appends a Pending history row whose serial
 * follows the table size, so 4 rows give RW-0005. GiftCardRedeem marks one unredeemed matching
 * card as redeemed.
 */
class CouponEndpoints {

    static void register(PortalServer portal) {
        // all coupons the dealer received, those issued on to retailers, and those still at hand
        portal.register("GetCouponsReceived", request ->
                portal.ok(request, "data", PortalServer.array(portal.rows("coupons", "user_id", request.userId()))));
        portal.register("GetCouponsHistory", request ->
                portal.ok(request, "data", PortalServer.array(coupons(portal, request, true))));
        portal.register("GetCouponsAvailable", request -> {
            List<JsonObject> available = coupons(portal, request, false);
            List<JsonObject> banners = portal.rows("coupon_banners", "user_type", request.user.get("user_type").getAsString());
            String title = banners.isEmpty() ? "" : banners.get(0).get("bannerTitle").getAsString();
            String bannerUrl = banners.isEmpty() ? "" : portal.baseUrl() + "CouponBanner?user_id=" + request.userId()
                    + "&token=" + request.param("token");
            return portal.ok(request, "data", PortalServer.array(available), "bannerTitle", title,
                    "couponCount", String.valueOf(available.size()), "bannerUrl", bannerUrl);
        });
        // the banner document the available-coupons tab shares
        portal.register("CouponBanner", request -> {
            List<JsonObject> banners = portal.rows("coupon_banners", "user_type", request.user.get("user_type").getAsString());
            return banners.isEmpty() ? "" : banners.get(0).get("bannerTitle").getAsString() + ": "
                    + coupons(portal, request, false).size() + " coupons for " + request.user.get("user_name").getAsString();
        });

        portal.register("GetRedeemGift", request ->
                portal.ok(request, "data", portal.withImageLinks(portal.table("gifts"), "imageUrl"), "pointsCount", String.valueOf(points(portal, request))));
        portal.register("SelectGift", request -> {
            long balance = points(portal, request);
            long redeem = number(request.param("redeemPoints"));
            List<JsonObject> gifts = portal.rows("gifts", "id", request.param("giftId"));
            if (gifts.isEmpty()) {
                return PortalServer.answer("400", request.param("token"), "Select gift");
            }
            String giftName = gifts.get(0).get("title").getAsString();
            if (redeem <= 0 || redeem > balance) {
                return PortalServer.answer("400", request.param("token"), "You have " + balance + " points to redeem");
            }
            if (giftName.equalsIgnoreCase("PayTm") && !request.param("paytmMobileNumber").matches("^[6-9]\\d{9}$")) {
                return PortalServer.answer("400", request.param("token"), "Enter your PayTm mobile number");
            }
            account(portal, request).addProperty("points", String.valueOf(balance - redeem));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", request.userId());
            row.addProperty("serialNo", String.format("RW-%04d", portal.table("reward_history").size() + 1));
            row.addProperty("assignDate", LocalDate.now().toString());
            row.addProperty("redeemDate", LocalDate.now().toString());
            row.addProperty("giftName", giftName);
            row.addProperty("Amount", String.valueOf(redeem));
            row.addProperty("giftStatus", "Pending");
            row.addProperty("paytmMobileNumber", request.param("paytmMobileNumber"));
            row.addProperty("GiftCardCode", "");
            portal.table("reward_history").add(row);
            return portal.ok(request);
        });
        // the dealer's reward coupons, with the total value redeemed
        portal.register("GetRewardsCouponsHistory", request -> {
            List<JsonObject> rows = portal.rows("reward_history", "user_id", request.userId());
            long total = 0;
            for (JsonObject row : rows) {
                total += number(row.get("Amount").getAsString());
            }
            return portal.ok(request, "data", PortalServer.array(rows), "pointsCount", String.valueOf(total),
                    "pointsText", "Total Value of Coupons Redeemed");
        });

        portal.register("GetSuperDigitalDlrGiftCard", request ->
                portal.ok(request, "data_gift", portal.withImageLinks(PortalServer.array(
                        portal.rows("scratch_cards", "user_id", request.userId(), "redeemed", "no")), "scratchImage", "unscratchImage")));
        portal.register("GiftCardRedeem", request -> {
            List<JsonObject> cards = portal.rows("scratch_cards", "user_id", request.userId(),
                    "serialCode", request.param("serialCode"), "redeemed", "no");
            if (cards.isEmpty()) {
                return PortalServer.answer("400", request.param("token"), "This card is already redeemed");
            }
            cards.get(0).addProperty("redeemed", "yes");
            return portal.ok(request);
        });
    }

    /** The user's coupons issued on to a retailer (issued = true) or still at hand. */
    private static List<JsonObject> coupons(PortalServer portal, PortalServer.Request request, boolean issued) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : portal.rows("coupons", "user_id", request.userId())) {
            if (row.get("retailerName").getAsString().isEmpty() != issued) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject account(PortalServer portal, PortalServer.Request request) {
        List<JsonObject> accounts = portal.rows("reward_accounts", "user_id", request.userId());
        if (!accounts.isEmpty()) {
            return accounts.get(0);
        }
        JsonObject account = new JsonObject();
        account.addProperty("user_id", request.userId());
        account.addProperty("points", "0");
        portal.table("reward_accounts").add(account);
        return account;
    }

    private static long points(PortalServer portal, PortalServer.Request request) {
        return number(account(portal, request).get("points").getAsString());
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
