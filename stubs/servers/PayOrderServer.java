// Stand-in for VivoAgent's order server, which can't be had here. It answers GET /vresinfo on
// this machine (the hosts setting points the order server's name here) with an order number made
// from storeOrder and a signature over the order's fields with the cpkey.
package servers;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class PayOrderServer extends StandInServer {
    public static final int PORT = 8998;
    private static final String[] REQUIRED = {"storeId", "cpkey", "appId", "storeOrder", "orderAmount"};

    public PayOrderServer() {
        super(PORT);
    }

    @Override
    protected Reply handle(String path, Map<String, String> fields) throws Exception {
        if (!"/vresinfo".equals(path)) {
            return null;
        }
        JSONObject answer = new JSONObject();
        for (String key : REQUIRED) {
            if (fields.get(key) == null || fields.get(key).isEmpty()) {
                return Reply.json(answer.put("respCode", "400").put("respMsg", "missing " + key).toString());
            }
        }
        String vivoOrder = "VO" + fields.get("storeOrder");
        return Reply.json(answer.put("respCode", "200").put("vivoOrder", vivoOrder)
                .put("vivoSignature", sign(fields, vivoOrder)).toString());
    }

    /** HMAC-SHA256, keyed with the cpkey, of the other fields and the order number, sorted by name. */
    static String sign(Map<String, String> fields, String vivoOrder) throws Exception {
        TreeMap<String, String> signed = new TreeMap<>(fields);
        signed.remove("cpkey");
        signed.put("vivoOrder", vivoOrder);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : signed.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(fields.get("cpkey").getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
