/* stubs/: the partner portal's home calls: the home page cards, the modules a customer may use, the bottom menu. */
package portal;

import com.google.gson.JsonObject;

import java.util.List;

class HomeEndpoints {

    static void register(PortalServer portal) {
        // the home page: the signed-in user's cards, in the order of the data file
        portal.register("GetHomePageData", request ->
                portal.ok(request, "DynamicHomePage", portal.withImageLinks(PortalServer.array(portal.rows("home_cards", "user_id", request.userId())),
                        "backgroundImage", "mainImage")));
        // the drawer: the modules permitted to the user
        portal.register("GetCustomerPermission", request ->
                portal.ok(request, "PermissionData", portal.withImageLinks(PortalServer.array(portal.rows("customer_permissions", "user_id", request.userId())),
                        "ModuleImage")));
        // the bottom menu of the customer type asked for (the user's own type when none is given)
        portal.register("GetCustomerBottomMenu", request -> {
            String type = request.param("customer_type").isEmpty() ? request.user.get("user_type").getAsString() : request.param("customer_type");
            List<JsonObject> menu = portal.rows("bottom_menu", "CustomerType", type, "Permission", "Y");
            return portal.ok(request, "BottomMenuData", portal.withImageLinks(PortalServer.array(menu), "ModuleImage"));
        });
    }
}
