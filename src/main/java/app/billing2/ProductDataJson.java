/*
 * Converts ProductData lists to and from a JSON array string, and parses a separate JSON array
 * into Offer objects. toJson and fromJson write and read the same eleven fields through decoded
 * key names, so a field added to one needs the same key in the other. Parsing is lenient: a
 * missing field falls back to the opt default, and a malformed element stops the loop while
 * keeping the items already parsed.
 */
package app.billing2;

import java.util.ArrayList;
import java.util.List;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.protocol.product.ProductData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.XorStrings;
import r.a.b.model.Offer;

public class ProductDataJson {

    public static String toJson(List<ProductData> products) {
        JSONArray array = new JSONArray();
        // Each product gets its own try, so a JSONException on one product drops only that product
        // and the rest are still written.
        for (ProductData p : products) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getProductId());
                // The type is stored through getValue as a number, which fromJson reads with
                // optInt and passes to ProductType.valueOf.
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getProductType().getValue());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getVerifyType());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getSubsDuration());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getExpiryTimeMillis());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getOldProductId());
                // org.json rejects NaN numbers with a JSONException, so a NaN price is written as
                // -1 instead of dropping the whole product; fromJson then reads that price back as
                // -1.0, not NaN.
                if (Double.valueOf(p.getPrice()).isNaN()) {
                    obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), -1);
                } else {
                    obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getPrice());
                }
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getUnitId());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.isVerified());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.isVerify());
                obj.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), p.getStrategyId());
                array.put(obj);
            } catch (JSONException ignored) {
            }
        }
        // Returns "[]" when the list is empty or when every product failed.
        return array.toString();
    }

    public static List<ProductData> fromJson(String json) {
        List<ProductData> list = new ArrayList<>();
        try {
            // The whole loop shares one try, so invalid JSON gives an empty list, and a non-object
            // at index i ends parsing there while keeping elements 0 to i-1.
            JSONArray array = new JSONArray(json);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = array.getJSONObject(i);
                ProductData p = new ProductData();
                p.setProductId(obj.optString(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                // A missing type key reads as 0 through optInt before the enum lookup.
                p.setProductType(ProductType.valueOf(obj.optInt(XorStrings.xorDecode(new byte[]{}, new byte[]{}))));
                p.setVerifyType(obj.optInt(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setSubsDuration(obj.optLong(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setExpiryTimeMillis(obj.optLong(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setOldProductId(obj.optString(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                // A missing price reads as NaN through optDouble.
                p.setPrice(obj.optDouble(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setUnitId(obj.optString(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setVerified(obj.optBoolean(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setVerify(obj.optBoolean(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                p.setStrategyId(obj.optString(XorStrings.xorDecode(new byte[]{}, new byte[]{})));
                list.add(p);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    /**
     * Reads three fields from each element into public Offer fields; a missing amount becomes NaN
     * and a missing string becomes empty. A bad element stops the loop the same way as in
     * fromJson.
     */
    public static List<Offer> parseSkuList(String json) {
        List<Offer> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = array.getJSONObject(i);
                Offer p = new Offer();
                p.code = obj.optString(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                p.amount = obj.optDouble(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                p.label = obj.optString(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                list.add(p);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }
}
