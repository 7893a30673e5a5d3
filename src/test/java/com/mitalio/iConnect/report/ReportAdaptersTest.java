/*
 * Builds each report adapter and the sales order adapter over one entity parsed from JSON by Gson,
 * then checks the texts bound into the row views. Most adapters are bound by hand through bind(),
 * without a RecyclerView. The sales order adapter is laid out in a real RecyclerView so its remove
 * click can be tested.
 */
package com.mitalio.iConnect.report;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.adapter.CreditDebitReportAdapter;
import com.mitalio.iConnect.report.adapter.CustomerLedgerReportAdapter;
import com.mitalio.iConnect.report.adapter.PrimaryBillingReportAdapter;
import com.mitalio.iConnect.report.adapter.PrimaryReportsAdapter;
import com.mitalio.iConnect.report.adapter.SecondaryDispatchReportAdapter;
import com.mitalio.iConnect.report.adapter.SecondarySalesReportAdapter;
import com.mitalio.iConnect.report.dto.CreditDebitReportEntity;
import com.mitalio.iConnect.report.dto.CustomerLedgerReportEntity;
import com.mitalio.iConnect.report.dto.PrimaryBillingReportEntity;
import com.mitalio.iConnect.report.dto.PrimaryReportEntity;
import com.mitalio.iConnect.report.dto.SecondaryDispatchReportEntity;
import com.mitalio.iConnect.report.dto.SecondarySalesReportEntity;
import com.mitalio.iConnect.sales.adapter.CreateSalesOrderApadter;
import com.mitalio.iConnect.sales.dto.OrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReportAdaptersTest {

    /**
     * Gson fills the entity fields named by the JSON keys, and fields not given keep their
     * defaults.
     */
    private static <T> T row(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Creates a holder with a plain FrameLayout parent and view type 0, then binds position 0. Raw
     * types let one helper take every adapter.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View bind(RecyclerView.Adapter adapter) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachReportAndSalesAdapterBindsOneRowOfItsEntity() {
        View row = bind(new CreditDebitReportAdapter(null, Collections.singletonList(
                row("{\"AccountingDocumentNumber\":\"CN-7\",\"Localcurrency\":\"1200\"}", CreditDebitReportEntity.class))));
        assertEquals("CN-7", text(row, R.id.tv_doc_no));
        assertEquals("1200", text(row, R.id.tv_local_curr));

        row = bind(new CustomerLedgerReportAdapter(null, Collections.singletonList(
                row("{\"DOCNO\":\"L-1\",\"DEBITAMOUNT\":\"50\"}", CustomerLedgerReportEntity.class))));
        assertEquals("L-1", text(row, R.id.tv_doc_no));
        assertEquals("50", text(row, R.id.tv_dr_amt));

        row = bind(new PrimaryBillingReportAdapter(null, Collections.singletonList(
                row("{\"INVNO\":\"INV-3\",\"INVQTY\":\"4\"}", PrimaryBillingReportEntity.class))));
        assertEquals("INV-3", text(row, R.id.tv_invoice_no));
        assertEquals("4", text(row, R.id.tv_quantity));

        row = bind(new PrimaryReportsAdapter(null, Collections.singletonList(
                row("{\"INVNO\":\"INV-9\",\"ITEMCODE\":\"F100\"}", PrimaryReportEntity.class))));
        assertEquals("INV-9", text(row, R.id.inv_no));
        assertEquals("F100", text(row, R.id.tv_item_code));

        row = bind(new SecondaryDispatchReportAdapter(null, Collections.singletonList(
                row("{\"DlrName\":\"Gupta Traders\",\"WithSerialNumber\":\"2\"}", SecondaryDispatchReportEntity.class))));
        assertEquals("Gupta Traders", text(row, R.id.tv_dealer_name));
        assertEquals("2", text(row, R.id.tv_with_sn));

        // The extra array supplies category names. ItemID "1" makes the row show "Fans", entry 1
        // of the array.
        row = bind(new SecondarySalesReportAdapter(null, Collections.singletonList(
                row("{\"SKUModelName\":\"Ceiling 1200\",\"ItemID\":\"1\",\"TAvlQuantity\":\"8\"}", SecondarySalesReportEntity.class)),
                new String[]{"Lighting", "Fans"}));
        assertEquals("Fans", text(row, R.id.tv_product_category));
        assertEquals("8", text(row, R.id.tv_quantity));

        // A one-element array lets the lambda record the removed position. -1 means the callback
        // was never called.
        int[] removed = {-1};
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new CreateSalesOrderApadter(null, new ArrayList<>(Collections.singletonList(
                row("{\"pId\":\"F100\",\"pDesc\":\"Ceiling fan\",\"pQty\":\"3\"}", OrderEntity.class))),
                position -> removed[0] = position));
        // Measuring and laying out the list creates child 0 through the adapter, so the click
        // below has a real bound row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        row = list.getChildAt(0);
        assertEquals("Ceiling fan", text(row, R.id.tvDescription));
        assertEquals("3", text(row, R.id.tvQty));
        row.findViewById(R.id.ivRemove).performClick();
        // Tapping remove on the only row reports position 0 to the callback.
        assertEquals(0, removed[0]);
    }
}
