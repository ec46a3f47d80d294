/*
 * Builds an item search request whose parameters are set in the constructor from the term, batch,
 * order and optional order item; executeV2 then posts the collected body to one of two search
 * endpoints. A numeric term is treated as a product-code lookup and any other term as a free-text
 * query, and the same test picks the endpoint.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILNetworkServer;
import com.instacart.library.util.ILStringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ISItemSearchRequest extends ILAbstractNetworkRequest<ISRetrofitEndpoint, ISItemSearchResponse> {
    private final String mTerm;

    public ISItemSearchRequest(ILNetworkServer server, String term,
                               ISBatch batch, ISOrderDelivery order, ISOrderItem orderItem) {
        super(server);

        mTerm = term;
        final Map<String, Object> filters = new HashMap<>();
        // For example, term "4011" becomes filters[product_codes]=4011 and goes to searchItemPlu,
        // while "apples" becomes q=apples and goes to searchItemAutocomplete.
        if (isPluLookup()) {
            addFilter("product_codes", mTerm);
        } else {
            addParameter("q", term);
        }

        // batch and order are dereferenced without null checks, so both are required; only
        // orderItem may be null.
        if (batch.getWarehouse() != null) {
            addFilter("warehouse_id", batch.getWarehouse().getId());
        }

        if (batch.getWarehouseLocation() != null && batch.getWarehouseLocation().getInventoryAreaId() > 0) {
            addFilter("inventory_area_id", batch.getWarehouseLocation().getInventoryAreaId());
        }

        // The warehouse location's zone wins when positive; otherwise the batch zone is used, so
        // location zone 0 and batch zone 7 give filters[zone_id]=7.
        if (batch.getWarehouseLocation() != null && batch.getWarehouseLocation().getZoneId() > 0) {
            addFilter("zone_id", batch.getWarehouseLocation().getZoneId());
        } else if (batch.getZone() != null && batch.getZone().getId() > 0) {
            addFilter("zone_id", batch.getZone().getId());
        }

        addFilter("alcoholic", order.isAlcoholic());

        if (orderItem != null) {
            addBoostWhere("department_id", orderItem.getItem().getDepartmentId());
        }
    }

    @Override
    public Call<ISItemSearchResponse> executeV2(ISRetrofitEndpoint endpoint) {
        return isPluLookup() ? endpoint.searchItemPlu(getBody()) :
                endpoint.searchItemAutocomplete(getBody());
    }

    private void addFilter(String param, Object value) {
        addParameter(String.format("%s[%s]", "filters", param), value);
    }

    private void addBoostWhere(String param, Object value) {
        addParameter(String.format("%s[%s]", "boost_where", param), value);
    }

    private boolean isPluLookup() {
        return ILStringUtil.isNumeric(mTerm);
    }
}
