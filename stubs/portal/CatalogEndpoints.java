/* stubs/: the partner portal's catalogue, scheme-page and price-list calls (see PortalServer). */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Registers named calls on PortalServer that answer from its tables: menus and sub-lists filtered
 * by a request parameter, products cut to three fields, one product's details with document links,
 * and scheme and price cards built by cards. Details take the first row with the given name, or
 * answer bare ok if none match. Registration also serves each product document and each card
 * document as an open call on its file path, which returns a short PDF-like text naming it.
 */
class CatalogEndpoints {

    static void register(PortalServer portal) {
        portal.register("GetCatalogMenuFooterData", request ->
                portal.ok(request, "ProductCategory", portal.table("catalog_categories")));
        portal.register("GetCatalogMenuUpperData", request -> portal.ok(request, "CatalogMenuUpper",
                portal.rows("catalog_upper_menus", "product_category_id", request.param("product_category_id"))));
        portal.register("GetCatalogSecondList", request -> portal.ok(request, "SecondaryProductCatalogUpper",
                portal.rows("catalog_sub_categories", "catalog_menu_upper_id", request.param("catalog_menu_upper_id"))));
        portal.register("GetCatalogProducts", request -> {
            JsonArray products = new JsonArray();
            for (JsonObject row : portal.rows("catalog_products", "catalog_menu_upper_id", request.param("catalog_menu_upper_id"))) {
                JsonObject product = new JsonObject();
                for (String field : new String[]{"product_catalog_name", "attribute_name", "productleveltwo"}) {
                    product.add(field, row.get(field));
                }
                products.add(product);
            }
            return portal.ok(request, "ProductCatalog", products);
        });
        portal.register("GetCatalogProductDetails", request -> {
            List<JsonObject> rows = portal.rows("catalog_products", "product_catalog_name", request.param("product_catalog_name"));
            if (rows.isEmpty()) {
                return portal.ok(request);
            }
            JsonObject row = rows.get(0);
            return portal.ok(request, "product_catalog_name", row.get("product_catalog_name"), "key_features", row.get("key_features"),
                    "TechSpecification", row.get("TechSpecification"), "Pdf", documents(portal, row.getAsJsonArray("documents"), "pdf_name", "pdf_url"));
        });
        // the scheme page: the user's scheme cards; price lists: the categories, and the price cards of one
        portal.register("GetSchemePageData", request ->
                portal.ok(request, "DynamicHomePage", cards(portal, portal.rows("scheme_cards", "user_id", request.userId()))));
        portal.register("GetPriceListHeader", request -> portal.ok(request, "parentCategory", portal.table("price_categories")));
        portal.register("GetPriceListData", request -> portal.ok(request, "PriceListData",
                cards(portal, portal.rows("price_list", "parent_category_id", request.param("parent_category_id")))));
        // the documents themselves, fetched without a session (download manager, document viewer)
        for (JsonElement product : portal.table("catalog_products")) {
            for (JsonElement document : product.getAsJsonObject().getAsJsonArray("documents")) {
                serveDocument(portal, document.getAsJsonObject());
            }
        }
        for (String table : new String[]{"scheme_cards", "price_list"}) {
            for (JsonElement card : portal.table(table)) {
                if (card.getAsJsonObject().has("document")) {
                    serveDocument(portal, card.getAsJsonObject().getAsJsonObject("document"));
                }
            }
        }
    }

    /** Cards as the app reads them (HomeCardDto): the row's card fields, the pictures and the card action (its document) as links. */
    static JsonArray cards(PortalServer portal, List<JsonObject> rows) {
        JsonArray cards = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject card = new JsonObject();
            for (String field : new String[]{"title", "subTitle", "titleColor", "subtitleColor"}) {
                card.add(field, row.get(field));
            }
            for (String picture : new String[]{"backgroundImage", "mainImage"}) {
                card.addProperty(picture, portal.imageUrl(row.get(picture).getAsString()));
            }
            card.addProperty("cardAction", row.has("document") ? portal.baseUrl() + row.getAsJsonObject("document").get("file").getAsString() : "");
            cards.add(card);
        }
        return cards;
    }

    /** The documents of a record with their portal links: {nameKey: name, urlKey: base url + file}. */
    static JsonArray documents(PortalServer portal, JsonArray documents, String nameKey, String urlKey) {
        JsonArray list = new JsonArray();
        for (JsonElement element : documents) {
            JsonObject document = new JsonObject();
            document.add(nameKey, element.getAsJsonObject().get("name"));
            document.addProperty(urlKey, portal.baseUrl() + element.getAsJsonObject().get("file").getAsString());
            list.add(document);
        }
        return list;
    }

    static void serveDocument(PortalServer portal, JsonObject document) {
        portal.registerOpen(document.get("file").getAsString(),
                request -> "%PDF-1.4\n% " + document.get("name").getAsString() + "\n%%EOF\n");
    }
}
