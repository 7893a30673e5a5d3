/* stubs/: the partner portal's PDI request calls (see PortalServer): requests, packing slip, delivery challan,
 * debit note, their generated PDFs and uploaded documents/images, all kept per request in pdi_requests/pdi_documents. */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PdiEndpoints {

    /** Document type: [code, saved flag, upload flag, images list key, title]. */
    private static final String[][] TYPES = {
            {"PS", "Save_Flag_PackingSlip", "PackingSlip_UploadFlag", "", "Packing Slip"},
            {"DC", "Save_Flag_DeliveryChallan", "DeliveryChallan_UploadFlag", "Delivery_Challan", "Delivery Challan"},
            {"DN", "Save_Flag_DebitNote", "DebitNote_UploadFlag", "Debit_Note", "Debit Note"}};
    private static final String[] LIST_FIELDS = {"RequestNo", "RequestType", "CreatedDate", "Status", "Quantity", "Division",
            "PDIRequestDate", "AcceptedQuantity"};

    static void register(PortalServer portal) {
        portal.register("SavePDIRequest", request -> saveRequest(portal, request));
        portal.register("GetPDIRequestDetails", request -> {
            List<JsonObject> rows = portal.rows("pdi_requests", "user_id", request.userId());
            JsonArray list = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (request.param("RequestNo").isEmpty() || request.param("RequestNo").equals(str(rows.get(i), "RequestNo"))) {
                    list.add(pick(rows.get(i), LIST_FIELDS));
                }
            }
            return portal.ok(request, "PdiRequestDetails", list);
        });
        portal.register("GetPDIPackingSlipData", request -> {
            JsonObject pdi = find(portal, request, request.param("RequestNo"));
            return pdi == null ? refuse(request, "Request not found") : portal.ok(request, "pdi_packing_slip", slipLines(portal, pdi));
        });
        portal.register("SavePDIPackingSlip", request -> savePackingSlip(portal, request));
        portal.register("SavePDIDeliveryChallan", request -> {
            JsonObject pdi = find(portal, request, request.param("Request_No"));
            String refusal = pdi == null ? "Request not found" : !saved(pdi, "PS") ? "Please submit packing slip."
                    : saved(pdi, "DC") ? "Delivery challan already submitted" : request.param("DeliveryChallan_Remark").trim().isEmpty()
                    ? "Please Enter Remark" : null;
            if (refusal != null) {
                return refuse(request, refusal);
            }
            pdi.addProperty("DeliveryChallan_Remark", request.param("DeliveryChallan_Remark"));
            pdi.addProperty("Save_Flag_DeliveryChallan", "1");
            return portal.ok(request);
        });
        portal.register("SavePDIDebitNote", request -> saveDebitNote(portal, request));
        for (String[] type : TYPES) {
            String endpoint = type[0].equals("PS") ? "GetPackingSlipPdf" : type[0].equals("DC") ? "GetDeliveryChallanPdf" : "GetDebitNotePdf";
            portal.register(endpoint, request -> {
                JsonObject pdi = find(portal, request, request.param("RequestNo"));
                if (pdi == null || !saved(pdi, type[0])) {
                    return refuse(request, pdi == null ? "Request not found" : type[4] + " is not submitted");
                }
                String url = fileUrl(portal, request, "GetPDIPdf", "RequestNo", str(pdi, "RequestNo"), "RequestType", type[0]);
                if (type[0].equals("PS")) {
                    JsonObject pdf = new JsonObject();
                    pdf.addProperty("PackingSlip_Pdf", url);
                    return portal.ok(request, "pdi_packing_slip_invoice", Collections.singletonList(pdf));
                }
                return portal.ok(request, type[0].equals("DC") ? "pdi_deliveryChallanURL" : "pdi_debitNoteURL", url);
            });
        }
        portal.register("GetPDIPdf", request -> {
            JsonObject pdi = find(portal, request, request.param("RequestNo"));
            String[] type = type(request.param("RequestType"));
            return pdi == null || type == null || !saved(pdi, type[0]) ? refuse(request, "No such document") : pdf(portal, request, pdi, type);
        });
        portal.register("UploadPDIDocument", request -> upload(portal, request));
        portal.register("DownloadPDIDocument", request -> {
            List<JsonObject> documents = portal.rows("pdi_documents", "user_id", request.userId(), "RequestNo", request.param("RequestNo"),
                    "RequestType", request.param("RequestType"));
            return documents.isEmpty() ? refuse(request, "No document has been uploaded")
                    : portal.answer("200", str(request.user, "token"), fileUrl(portal, request, "GetPDIDocumentFile", "Id",
                    str(documents.get(documents.size() - 1), "Id")));
        });
        portal.register("GetPDIDocumentFile", request -> {
            List<JsonObject> documents = portal.rows("pdi_documents", "user_id", request.userId(), "Id", request.param("Id"));
            return documents.isEmpty() ? refuse(request, "No such document") : Base64.getDecoder().decode(str(documents.get(0), "file"));
        });
        portal.register("GetPDIDocumentImages", request -> {
            JsonObject pdi = find(portal, request, request.param("RequestNo"));
            String[] type = type(request.param("RequestType"));
            if (pdi == null || type == null || type[0].equals("PS")) {
                return refuse(request, "Request not found");
            }
            JsonArray images = new JsonArray();
            for (JsonObject document : portal.rows("pdi_documents", "user_id", request.userId(), "RequestNo", str(pdi, "RequestNo"), "RequestType", type[0])) {
                JsonObject image = new JsonObject();
                image.addProperty("Id", str(document, "Id"));
                image.addProperty("image", fileUrl(portal, request, "GetPDIDocumentFile", "Id", str(document, "Id")));
                images.add(image);
            }
            boolean open = saved(pdi, type[0]) && !"1".equals(str(pdi, type[2]));
            return portal.ok(request, "image_count", open ? imageCount(portal, type[0]) : "0", type[3], images);
        });
        portal.register("DeletePDIDocumentImage", request -> {
            List<JsonObject> documents = portal.rows("pdi_documents", "user_id", request.userId(), "Id", request.param("image_id"));
            if (documents.isEmpty() || documents.get(0).get("RequestType").getAsString().equals("PS")) {
                return refuse(request, "Image not found");
            }
            JsonObject pdi = find(portal, request, str(documents.get(0), "RequestNo"));
            if ("1".equals(str(pdi, type(str(documents.get(0), "RequestType"))[2]))) {
                return refuse(request, "Submitted images cannot be deleted");
            }
            portal.table("pdi_documents").remove(documents.get(0));
            return portal.answer("200", str(request.user, "token"), "Image has been deleted");
        });
        portal.register("SubmitPDIDocumentImages", request -> {
            JsonObject pdi = find(portal, request, request.param("RequestNo"));
            String[] type = type(request.param("RequestType"));
            if (pdi == null || type == null || type[0].equals("PS") || !saved(pdi, type[0])) {
                return refuse(request, "Request not found");
            }
            int uploaded = portal.rows("pdi_documents", "user_id", request.userId(), "RequestNo", str(pdi, "RequestNo"), "RequestType", type[0]).size();
            int needed = Integer.parseInt(imageCount(portal, type[0]));
            if ("1".equals(str(pdi, type[2]))) {
                return refuse(request, "Images already submitted");
            } else if (uploaded < needed) {
                return refuse(request, "Please upload at least " + needed + " image(s)");
            }
            pdi.addProperty(type[2], "1");
            return portal.ok(request);
        });
    }

    private static Object saveRequest(PortalServer portal, PortalServer.Request request) {
        List<JsonObject> divisions = portal.rows("catalog_categories", "id", request.param("division_id"));
        int quantity;
        try {
            quantity = Integer.parseInt(request.param("quantity"));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        LocalDate date;
        try {
            date = LocalDate.parse(request.param("pdi_date"));
        } catch (DateTimeParseException e) {
            date = null;
        }
        String division = divisions.isEmpty() ? "" : str(divisions.get(0), "ProductCatagoryName");
        String refusal = divisions.isEmpty() ? "Please Select Division" : quantity <= 0 ? "Please Enter Quantity"
                : quantity > 50 && division.equalsIgnoreCase("FAN") ? "Quantity should be less than fifty"
                : date == null ? "Please Select Date" : date.isBefore(LocalDate.now()) ? "The date cannot be in the past" : null;
        if (refusal != null) {
            return PortalServer.answer("0", str(request.user, "token"), refusal);
        }
        String requestNo = String.format("PDI-%s-%03d", request.userId(), portal.rows("pdi_requests", "user_id", request.userId()).size() + 1);
        JsonObject pdi = new JsonObject();
        pdi.addProperty("user_id", request.userId());
        pdi.addProperty("RequestNo", requestNo);
        pdi.addProperty("RequestType", "PDI");
        pdi.addProperty("division_id", request.param("division_id"));
        pdi.addProperty("Division", division);
        pdi.addProperty("Quantity", String.valueOf(quantity));
        pdi.addProperty("AcceptedQuantity", "0");
        pdi.addProperty("Status", "PENDING");
        pdi.addProperty("CreatedDate", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()));
        pdi.addProperty("PDIRequestDate", date.toString());
        pdi.add("materials", new JsonArray());
        for (String[] type : TYPES) {
            pdi.addProperty(type[1], "0");
            pdi.addProperty(type[2], "0");
        }
        portal.table("pdi_requests").add(pdi);
        return PortalServer.answer("200", str(request.user, "token"), "PDI request " + requestNo + " has been raised");
    }

    /** One line per accepted material of the request, with the plant, the distributor and the document flags. */
    private static JsonArray slipLines(PortalServer portal, JsonObject pdi) {
        JsonArray lines = new JsonArray();
        List<JsonObject> distributor = portal.rows("pdi_distributors", "user_id", str(pdi, "user_id"));
        for (JsonElement element : pdi.getAsJsonArray("materials")) {
            JsonObject material = portal.rows("pdi_materials", "materialid", str(element.getAsJsonObject(), "materialid")).get(0);
            JsonObject line = new JsonObject();
            copy(material, line, "materialid", "materialname", "Plant_Code");
            copy(element.getAsJsonObject(), line, "Quantity");
            copy(portal.rows("pdi_plants", "Plant_Code", str(material, "Plant_Code")).get(0), line,
                    "PlantName", "plant_state", "plant_gstin", "Street", "Telephone");
            if (!distributor.isEmpty()) {
                copy(distributor.get(0), line, "dist_state", "dist_gstin", "DistributorContactNo");
            }
            line.addProperty("Distributorid", str(pdi, "user_id"));
            for (String[] type : TYPES) {
                copy(pdi, line, type[1]);
            }
            lines.add(line);
        }
        return lines;
    }

    private static Object savePackingSlip(PortalServer portal, PortalServer.Request request) {
        JsonArray slips = request.body != null && request.body.isJsonObject() && request.body.getAsJsonObject().has("pdi_packing_slip")
                ? request.body.getAsJsonObject().getAsJsonArray("pdi_packing_slip") : new JsonArray();
        if (slips.size() == 0) {
            return refuse(request, "Please fill the packing slip");
        }
        JsonObject slip = slips.get(slips.size() - 1).getAsJsonObject();
        JsonObject pdi = find(portal, request, str(slip, "pdiRequestId"));
        if (pdi == null || !"APPROVED".equals(str(pdi, "Status"))) {
            return refuse(request, pdi == null ? "Request not found" : "The request is not approved");
        } else if (saved(pdi, "PS")) {
            return refuse(request, "Packing slip already submitted");
        }
        JsonArray cartons = slip.has("materialdata") ? slip.getAsJsonArray("materialdata") : new JsonArray();
        for (JsonElement element : pdi.getAsJsonArray("materials")) {
            String id = str(element.getAsJsonObject(), "materialid");
            int packed = 0;
            for (JsonElement carton : cartons) {
                if (id.equals(str(carton.getAsJsonObject(), "materialid"))) {
                    if (str(carton.getAsJsonObject(), "cartonNo").trim().isEmpty()) {
                        return refuse(request, "Carton no. of " + id + " is empty");
                    }
                    packed += carton.getAsJsonObject().get("packed").getAsInt();
                }
            }
            if (packed != Integer.parseInt(str(element.getAsJsonObject(), "Quantity"))) {
                return refuse(request, "Packed quantity of " + id + " is " + packed + " of " + str(element.getAsJsonObject(), "Quantity"));
            }
        }
        pdi.add("packing_slip", cartons);
        pdi.addProperty("Save_Flag_PackingSlip", "1");
        return PortalServer.answer("200", str(request.user, "token"), "Packing slip has been saved");
    }

    private static Object saveDebitNote(PortalServer portal, PortalServer.Request request) {
        JsonObject pdi = find(portal, request, request.param("Request_No"));
        String[] fields = {"DebitNoteNumber", "IssueDate", "EWayBillNo", "DeliveryChallanRefNo", "ChallanAndotherDocRefNo"};
        String refusal = pdi == null ? "Request not found" : !saved(pdi, "DC") ? "Please submit delivery chalan."
                : saved(pdi, "DN") ? "Debit note already submitted" : null;
        for (String field : fields) {
            refusal = refusal == null && request.param(field).trim().isEmpty() ? "Please enter " + field : refusal;
        }
        if (refusal == null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                format.setLenient(false);
                format.parse(request.param("IssueDate"));
            } catch (ParseException e) {
                refusal = "Issue date must be dd-MM-yyyy";
            }
        }
        if (refusal != null) {
            return refuse(request, refusal);
        }
        for (String field : fields) {
            pdi.addProperty(field, request.param(field));
        }
        pdi.addProperty("Save_Flag_DebitNote", "1");
        return portal.ok(request);
    }

    private static Object upload(PortalServer portal, PortalServer.Request request) {
        JsonObject pdi = find(portal, request, request.param("RequestNo"));
        String[] type = type(request.param("RequestType"));
        if (pdi == null || type == null || !saved(pdi, type[0])) {
            return refuse(request, pdi == null || type == null ? "Request not found" : type[4] + " is not submitted");
        }
        byte[] file;
        try {
            file = Base64.getDecoder().decode(request.param("Pdfimage"));
        } catch (IllegalArgumentException e) {
            file = new byte[0];
        }
        if (file.length == 0) {
            return refuse(request, "Please select a document");
        }
        List<JsonObject> documents = portal.rows("pdi_documents", "user_id", request.userId(), "RequestNo", str(pdi, "RequestNo"), "RequestType", type[0]);
        if (!type[0].equals("PS")) {
            if ("1".equals(str(pdi, type[2]))) {
                return refuse(request, "Images already submitted");
            } else if (documents.size() >= Integer.parseInt(imageCount(portal, type[0])) + 2) {
                return refuse(request, "All image slots are filled");
            }
        }
        int id = 0;
        for (JsonElement document : portal.table("pdi_documents")) {
            id = Math.max(id, document.getAsJsonObject().get("Id").getAsInt());
        }
        JsonObject document = new JsonObject();
        document.addProperty("Id", String.valueOf(id + 1));
        document.addProperty("user_id", request.userId());
        document.addProperty("RequestNo", str(pdi, "RequestNo"));
        document.addProperty("RequestType", type[0]);
        document.addProperty("filename", request.param("filename"));
        document.addProperty("file", Base64.getEncoder().encodeToString(file));
        portal.table("pdi_documents").add(document);
        if (type[0].equals("PS")) {
            pdi.addProperty(type[2], "1");
        }
        return PortalServer.answer("200", str(request.user, "token"), "Document has been uploaded");
    }

    /** A one-page PDF of the document, written from the request's saved data. */
    private static String pdf(PortalServer portal, PortalServer.Request request, JsonObject pdi, String[] type) {
        List<String> lines = new ArrayList<>();
        lines.add(type[4] + "  " + str(pdi, "RequestNo"));
        JsonArray slip = slipLines(portal, pdi);
        JsonObject first = slip.size() > 0 ? slip.get(0).getAsJsonObject() : new JsonObject();
        lines.add("From: " + str(request.user, "user_name") + ", " + str(request.user, "user_add") + ", GSTIN " + str(first, "dist_gstin"));
        lines.add("To: " + str(first, "PlantName") + ", " + str(first, "Street") + ", GSTIN " + str(first, "plant_gstin"));
        if (type[0].equals("PS")) {
            for (JsonElement carton : pdi.getAsJsonArray("packing_slip")) {
                JsonObject c = carton.getAsJsonObject();
                lines.add("Carton " + str(c, "cartonNo") + ": " + str(c, "materialname") + " x " + str(c, "packed") + " (" + str(c, "storageLocation") + ")");
            }
        } else {
            for (JsonElement line : slip) {
                lines.add(str(line.getAsJsonObject(), "materialname") + " x " + str(line.getAsJsonObject(), "Quantity"));
            }
            lines.add(type[0].equals("DC") ? "Remark: " + str(pdi, "DeliveryChallan_Remark") : "Debit note " + str(pdi, "DebitNoteNumber")
                    + " of " + str(pdi, "IssueDate") + ", e-way bill " + str(pdi, "EWayBillNo") + ", challan ref " + str(pdi, "DeliveryChallanRefNo")
                    + ", other ref " + str(pdi, "ChallanAndotherDocRefNo"));
        }
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    private static JsonObject find(PortalServer portal, PortalServer.Request request, String requestNo) {
        List<JsonObject> rows = portal.rows("pdi_requests", "user_id", request.userId(), "RequestNo", requestNo);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String[] type(String code) {
        for (String[] type : TYPES) {
            if (type[0].equals(code)) {
                return type;
            }
        }
        return null;
    }

    private static boolean saved(JsonObject pdi, String code) {
        return "1".equals(str(pdi, type(code)[1]));
    }

    private static String imageCount(PortalServer portal, String code) {
        return str(portal.rows("pdi_document_types", "RequestType", code).get(0), "image_count");
    }

    /** A link to a portal file for the signed-in user (the download manager and image loader send no session of their own). */
    private static String fileUrl(PortalServer portal, PortalServer.Request request, String endpoint, String... keysAndValues) {
        StringBuilder url = new StringBuilder(portal.baseUrl() + endpoint + "?user_id=" + request.userId() + "&token=" + str(request.user, "token"));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            url.append('&').append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]);
        }
        return url.toString();
    }

    private static JsonObject refuse(PortalServer.Request request, String message) {
        return PortalServer.answer("0", str(request.user, "token"), message);
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        copy(row, copy, fields);
        return copy;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            to.add(field, from.get(field));
        }
    }

    private static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }
}
