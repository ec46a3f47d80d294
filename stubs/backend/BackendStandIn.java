// Stand-in for the app's own backend (ShopperWeb, ShopperWebV3, ShopperApi and CatalogApi on one port), with the
// StatusPage, Asana and Stripe token calls the app makes, and an SNTP responder for TrueTime. It serves loopback
// only and keeps its state in memory, seeded from seed.json beside it. It is not the real service.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String JSON_TYPE = "application/json";
    private static final JsonNodeFactory F = JsonNodeFactory.instance;
    /** Paths answered without the shopper's bearer token: login, password reset, web template, StatusPage, Stripe, Asana, images, uploads. */
    private static final Pattern OPEN = Pattern.compile("/oauth/token\\.json|/drivers/password\\.json|/driver_app\\.html|/v1/.*|/cdn/.*|/health/.*|.*/tasks(/.*)?|/images/.*|/uploads/.*");
    private static final Pattern DATE_TOKEN = Pattern.compile("\\$d([+-]\\d+)(@(\\d\\d):(\\d\\d))?");

    /** A request as a handler sees it: the path groups, the query, the parsed body and its file parts' bytes by name. */
    static final class Req {
        final String method, path;
        final ObjectNode query, body;
        final Map<String, byte[]> files;
        Matcher m;
        Req(String method, String path, ObjectNode query, ObjectNode body, Map<String, byte[]> files) { this.method = method; this.path = path; this.query = query; this.body = body; this.files = files; }
        String g(int i) { return decode(m.group(i)); }
        long id() { return Long.parseLong(g(1)); }
        String q(String k) { return query.path(k).asText(""); }
    }

    /** A reply with its status; a handler that returns a plain JsonNode answers 200 with it. */
    static final class Reply {
        final int status; final Object body; final String type;
        Reply(int status, Object body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    static final class NotFound extends RuntimeException { NotFound(String m) { super(m); } }

    interface Handler { Object handle(Req r) throws Exception; }

    private final List<Object[]> routes = new ArrayList<>();
    private final ObjectNode s;
    private final Deque<JsonNode> requests = new ArrayDeque<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; });
    private final DatagramSocket ntp;

    private BackendStandIn(int httpPort, int ntpPort) throws Exception {
        JsonNode seed = JSON.readTree(new File(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        s = ob(expand(seed, seed));
        // An order item's ordered weight (what items sold by weight are ordered in) is its quantity where the seed gives none.
        for (JsonNode d : deliveries()) for (JsonNode i : d.withArray("order_items")) if (!i.has("ordered_weight")) ob(i).set("ordered_weight", i.get("qty"));
        routes();
        ntp = new DatagramSocket(new InetSocketAddress("127.0.0.1", ntpPort));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
        Thread t = new Thread(this::serveNtp, "backend-ntp");
        t.setDaemon(true);
        t.start();
    }

    public static BackendStandIn start(int httpPort, int ntpPort) {
        try {
            return new BackendStandIn(httpPort, ntpPort);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public int ntpPort() { return ntp.getLocalPort(); }
    public void stop() { http.stop(0); pool.shutdown(); ntp.close(); }
    public synchronized JsonNode state() { return s.deepCopy(); }
    /** The last 500 requests, each {method, path, query, body}. */
    public synchronized List<JsonNode> requests() { return new ArrayList<>(requests); }

    /** Arguments: HTTP port (default 3000), SNTP port (default 1123). */
    public static void main(String[] args) throws Exception {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 3000, args.length > 1 ? Integer.parseInt(args[1]) : 1123);
        System.out.println("backend stand-in at " + b.baseUrl() + ", SNTP on udp 127.0.0.1:" + b.ntpPort());
        Thread.currentThread().join();
    }

    // ---- routes

    /** "{}" in a path is one path segment; a path starting with "~" is a regular expression. */
    private void on(String method, String path, Handler h) {
        String re = path.startsWith("~") ? path.substring(1) : Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Object[]{method, Pattern.compile(re), h});
    }

    private void routes() {
        // The shopper
        on("POST", "/oauth/token.json", this::authenticate);
        on("POST", "/drivers/password.json", r -> log("password_resets", r.body));
        on("GET", "/me.json", r -> ok(s.get("driver")));
        on("PATCH", "/driver.json", r -> ok(updateDriver(r.body)));
        on("PUT", "/shopper/v1/driver.json", r -> ok(updateDriver(r.body)));
        on("GET", "/shopper/v1/profile.json", r -> ok(o("driver", s.get("driver")).setAll(ob(s.get("profile")))));
        on("GET", "/shopper/v2/shopper/zones.json", r -> ok(o("shopper", s.get("driver"), "zones", s.get("zones"))));
        on("GET", "/driver/direct_deposit.json", r -> ok(s.get("direct_deposit")));
        on("POST", "/driver/direct_deposit.json", this::directDeposit);
        on("GET", "/shopper/v1/last_transactions.json", r -> ok(s.get("pex")));
        on("GET", "/driver/completed_orientations.json", r -> ok(s.get("orientations")));
        on("POST", "/driver/update_orientations.json", this::orientations);
        on("GET", "/driver/first_warehouse_logos.json", r -> ok(o("first_warehouse_logos", s.get("first_warehouse_logos"))));
        on("POST", "/shopper/v1/register_device_token.json", r -> log("device_tokens", r.body));
        on("PATCH", "/pushes/{}/read.json", r -> log("pushes_read", r.body.put("id", r.g(1))));
        on("POST", "/locations.json", r -> { log("locations", r.body); return meta(); });
        on("GET", "/referrals.json", r -> ok(s.get("referrals")));
        on("GET", "/shopper/v1/gold_star_ratings.json", r -> ok(o("gold_stars", s.get("recognitions"))));
        on("GET", "/order_ratings.json", r -> ok(s.get("order_ratings").get(r.q("this_week").equals("true") ? "this_week" : "last_3_months")));
        on("GET", "/reimbursement_requests", r -> ok(s.get("reimbursements")));
        on("POST", "/reimbursement_requests", r -> ok(add("reimbursements", withDelivery(o("workflow_state", "submitted", "created_at", now()).setAll(r.body)))));
        on("PATCH", "/reimbursement_requests/{}", r -> ok(withDelivery(find(s.get("reimbursements"), r.id()).setAll(r.body))));
        // Dashboard
        on("GET", "/shopper/v2/dashboard.json", r -> ok(dashboard()));
        on("GET", "/shopper/v1/batches.json", r -> ok(batchList()));
        on("POST", "/driver/breaks/end_break_early.json", r -> { shift().put("on_break", false); return meta(); });
        on("POST", "/shopper/v1/shifts/{}/get_back_on_shift.json", r -> { driver().put("on_shift", true); shift().put("on_break", false); return meta(); });
        on("POST", "/shopper/v1/shifts/end_current_shift.json", r -> { driver().put("on_shift", false); shift().put("current", false); return meta(); });
        on("POST", "/batches/{}/decline_batch.json", r -> { remove(s.get("batches"), r.id()); return meta(); });
        // Schedule, availability, vacations, shift feedback
        // The scheduled answer lists the days to pick up under "shifts": the current week's.
        on("GET", "/driver/schedule/{}.json", r -> ok(ob(s.get("schedule").deepCopy()).set("shifts", s.at("/schedule/current_week").deepCopy())));
        on("GET", "/driver/shifts/{}/day.json", r -> ok(shiftDay(r.g(1), r.q("zone_id"))));
        on("GET", "/driver/shift_proposals/{}.json", r -> ok(shiftDay(find(s.get("shift_proposals"), r.id()).path("day").asText(), "")));
        on("POST", "/shopper/v2/shifts/claim_slots.json", r -> { claim(r.body); return meta(); });
        on("PATCH", "/shopper/v2/shift_proposals/{}.json", r -> { claim(r.body); find(s.get("shift_proposals"), r.id()).put("accepted", true); return meta(); });
        on("GET", "/shopper/v2/shifts/previous.json", r -> ok(o("shifts", s.get("previous_shifts"))));
        on("POST", "/driver/shifts/{}/feedback.json", r -> log("shift_feedback", r.body.put("shift_id", r.id())));
        on("POST", "/driver/schedule/feedback.json", r -> log("schedule_feedback", r.body));
        on("GET", "/driver/shifts/feedback_categories.json", r -> ok(o("categories", s.get("feedback_categories"))));
        on("GET", "/driver/availabilities/{}/day.json", r -> ok(availabilityDay(r.g(1))));
        on("PUT", "/driver/availabilities/{}.json", r -> ok(saveAvailability(r.g(1), r.body)));
        on("PUT", "/shopper/v2/availability/save_settings.json", r -> { s.with("schedule").with("availability").with("settings").setAll(r.body); return meta(); });
        on("GET", "/driver/vacations.json", r -> ok(vacations()));
        on("POST", "/driver/vacations.json", r -> ok(add("vacations", vacation(obj(), r.body))));
        on("PUT", "/driver/vacations/{}.json", r -> ok(vacation(find(s.get("vacations"), r.id()), r.query)));
        on("DELETE", "/driver/vacations/{}.json", r -> { remove(s.get("vacations"), r.id()); return obj(); });
        // Earnings and metrics
        on("GET", "/earnings/week.json", r -> ok(s.get("earnings").get("weeks").get(0)));
        on("GET", "/earnings/week/{}.json", r -> ok(week(r.g(1))));
        on("GET", "/earnings/previous/{}.json", r -> ok(previousWeeks(r.g(1))));
        on("GET", "/earnings/day/{}.json", r -> ok(byKey(s.get("earnings").get("days"), "date", r.g(1), s.get("earnings").get("empty_day"))));
        on("GET", "/shopper/v2/metrics/reliability.json", r -> ok(s.get("shopper_metrics")));
        on("GET", "/metrics.json", r -> ok(s.get("metrics").get("landing")));
        on("GET", "/metrics/{}.json", r -> s.get("metrics").has(r.g(1)) ? ok(s.get("metrics").get(r.g(1))) : null);
        // Batches and their workflow
        on("GET", "/batches/{}.json", r -> ok(lean(batch(r.id()))));
        on("POST", "/batches/{}/transition_forward.json", r -> ok(lean(transition(r.id(), 1, r.body))));
        on("POST", "/batches/{}/transition_back.json", r -> ok(lean(transition(r.id(), -1, r.body))));
        on("POST", "/batches/{}/state_transitions.json", r -> ok(setState(batch(r.id()), r.body).get("workflow")));
        on("POST", "/order_deliveries/{}/state_transitions.json", r -> ok(setState(delivery(r.id()), r.body).get("workflow")));
        on("GET", "/batches/{}/get_available_cbts.json", r -> ok(s.get("available_cbts")));
        on("GET", "/shopper/v1/batches/{}/warehouse_locations.json", r -> ok(batch(r.id()).get("warehouse_locations")));
        on("POST", "/shopper/v1/batches/{}/send_mia_notification.json", r -> { delivery(r.body.path("delivery_id").asLong()).put("mia_sent_date", now()); return obj(); });
        on("POST", "/shopper/v1/batches/{}/start_two_way_call.json", r -> log("calls", r.body));
        on("POST", "/order_deliveries/{}/calls.json", r -> log("calls", o("delivery_id", r.id())));
        on("POST", "/shopper/v2/alcohol_verifications.json", this::alcoholVerification);
        on("GET", "/shopper/v1/batches/training_list.json", r -> ok(s.get("training").get("list")));
        on("GET", "/shopper/v1/batches/training.json", r -> ok(s.get("training").get("batch")));
        on("GET", "/shopper/v2/dev.json", r -> ok(s.get("dev")));
        on("POST", "/shopper/v2/dev/generate_order.json", this::generateOrder);
        // Deliveries, bags, order items, catalog
        on("GET", "/shopper/v1/order_deliveries.json", r -> ok(F.arrayNode().addAll(deliveries())));
        on("GET", "/shopper/v2/order_deliveries/{}.json", r -> ok(delivery(r.id())));
        on("GET", "/shopper/v2/order_deliveries/{}/contact.json", r -> ok(contact(delivery(r.id()))));
        on("PATCH", "/order_deliveries/{}.json", r -> ok(patchDelivery(delivery(r.id()), r.body)));
        on("POST", "/order_deliveries/{}/alcohol_identifications.json", r -> { delivery(r.id()).put("alcohol_identification_exists", true); return log("alcohol_identifications", r.body); });
        on("PATCH", "/order_delivery_sampling_promotions/{}.json", r -> log("sampling_promotions", r.body.put("id", r.id())));
        on("GET", "/order_deliveries/{}/bags.json", r -> ok(delivery(r.id()).withArray("bags")));
        // Bags staged at the bag check are numbered from 1 (the number a shopper types to force-mark one) and carry their delivery id.
        on("PUT", "/order_deliveries/{}/bags.json", r -> { ArrayNode bags = r.body.withArray("bags"); for (int i = 0; i < bags.size(); i++) ob(bags.get(i)).put("index", i + 1).put("order_delivery_id", r.id()); delivery(r.id()).set("bags", bags); return obj(); });
        on("PATCH", "/order_deliveries/{}/bags/{}.json", r -> { ob(byKey(delivery(r.id()).withArray("bags"), "index", r.g(2), obj())).setAll(r.body); return obj(); });
        on("GET", "/order_deliveries/{}/shoppers.json", r -> ok(o("picker", s.get("driver"), "shift_leads", s.get("shift_leads"))));
        on("GET", "/shopper/order_items.json", r -> ok(orderItems(batch(Long.parseLong(r.q("batch_id"))))));
        on("GET", "/shopper/order_items/{}.json", r -> ok(orderItem(r.id())));
        on("PUT", "/shopper/order_items/{}.json", r -> ok(updateItem(orderItem(r.id()), r.body)));
        on("POST", "/shopper/order_deliveries/{}/order_items.json", this::customItem);
        on("GET", "/shopper/v2/searches/code.json", this::lookupCode);
        on("GET", "/items/autocomplete.json", r -> ok(o("items", search(r.q("q"), false))));
        on("GET", "/items/search.json", r -> ok(o("items", search(r.q("filters[product_codes]"), true))));
        on("POST", "/shopper/v1/shopper_scans.json", r -> log("scans", r.body));
        on("POST", "/shopper_scans.json", r -> log("scans", r.body));
        on("GET", "/shopper/maps.json", r -> ok(o("maps", s.get("maps"))));
        // Images the app loads by path (store maps), PNGs held in the seed as base64 by path
        on("GET", "~/images/.*", r -> s.path("images").has(r.path) ? new Reply(200, Base64.getDecoder().decode(s.get("images").get(r.path).asText()), "image/png") : null);
        on("POST", "/shopper/flags.json", r -> log("flags", r.body));
        on("GET", "/shopper/flags/item_locations.json", r -> ok(s.get("item_locations")));
        // Chat
        on("GET", "/chat_logs.json", r -> ok(o("chat_logs", chat(r.q("topic_type"), r.q("topic_id")), "customer", customer(r.q("topic_type"), r.q("topic_id")))));
        on("POST", "/shopper/v1/chat_messages.json", this::sendChat);
        // Photos sent in the chat, kept by path as base64
        on("GET", "~/uploads/.*", r -> s.path("uploads").has(r.path) ? new Reply(200, Base64.getDecoder().decode(s.get("uploads").get(r.path).asText()), "image/jpeg") : null);
        on("GET", "~(/shopper/v2)?/communications\\.json", r -> ok(s.get("communications")));
        // The web dashboard's page template
        on("GET", "/driver_app.html", r -> new Reply(200, s.get("web").get("driver_app").asText(), "text/html"));
        // The release notes page of an app version
        on("GET", "/changelog/android/{}", r -> s.get("changelogs").has(r.g(1)) ? new Reply(200, s.get("changelogs").get(r.g(1)).asText(), "text/html") : null);
        // StatusPage (its API and the CDN test file), Asana (any base path), Stripe
        on("GET", "/v1/pages/{}/components/{}.json", r -> raw(byKey(s.get("status_components"), "id", r.g(2), s.get("status_components").get(0))));
        on("GET", "~/cdn/.*|/health/cdn-test\\.txt", r -> new Reply(200, new String(new char[64 * 1024]).replace('\0', 'x'), "application/octet-stream"));
        // Tasks are created here with no access token checked, since the path matches OPEN, unlike
        // Asana, which refuses unauthenticated API calls.
        on("POST", "~(.*)/tasks", r -> ok(o("id", add("asana_tasks", o("id", String.valueOf(nextId()), "task", r.body.path("data"))).get("id"))));
        on("POST", "~(.*)/tasks/([^/]+)/attachments", r -> log("asana_attachments", r.body.put("task", r.g(2))));
        // A token is made here with no Stripe API key checked, unlike Stripe, which answers 401 to
        // a request without a valid key. The only checks are an account number of at least four
        // characters and a nine-digit routing number.
        on("POST", "/v1/tokens", this::stripeToken);
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) {
        // A path joined onto the base URL may start "//", which URI reads as an authority: slashes are merged, as web servers do.
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawSchemeSpecificPart().replaceFirst("\\?.*", "").replaceAll("//+", "/");
        Reply reply;
        try {
            Map<String, byte[]> files = new HashMap<>();
            Req r = new Req(method, path, query(ex.getRequestURI().getRawQuery()), body(ex, files), files);
            synchronized (this) {
                requests.add(o("method", method, "path", path, "query", r.query, "body", r.body));
                if (requests.size() > 500) requests.removeFirst();
                reply = answer(r, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Exception e) {
            reply = error(400, "Unreadable request: " + e.getMessage());
        }
        try (OutputStream os = ex.getResponseBody()) {
            byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body : (reply.body instanceof String ? (String) reply.body : JSON.writeValueAsString(reply.body)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(reply.status, out.length);
            os.write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Reply answer(Req r, String authorization) {
        if (!OPEN.matcher(r.path).matches() && !("Bearer " + s.get("login").get("access_token").asText()).equals(authorization)) {
            return new Reply(401, o("meta", o("code", 401)), JSON_TYPE); // no message: the app logs out
        }
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(r.path);
            if (!route[0].equals(r.method) || !m.matches()) continue;
            r.m = m;
            try {
                Object res = ((Handler) route[2]).handle(r);
                if (res == null) break;
                return res instanceof Reply ? (Reply) res : new Reply(200, res, JSON_TYPE);
            } catch (NotFound e) {
                return error(404, e.getMessage());
            } catch (Exception e) {
                return error(422, String.valueOf(e.getMessage()));
            }
        }
        Object card = cardEndpoint(r);
        return card != null ? new Reply(200, card, JSON_TYPE) : error(404, "No route for " + r.method + " " + r.path);
    }

    /** The error envelope; the app shows meta.error_message. */
    private static Reply error(int status, String message) {
        return new Reply(status, o("meta", o("code", status, "error_type", status == 404 ? "Not found" : "Request failed", "error_message", message)), JSON_TYPE);
    }

    private static ObjectNode query(String raw) {
        ObjectNode q = obj();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return q;
    }

    /** JSON, form fields, or multipart parts (text parts by name, file parts as "file:name (n bytes)", their bytes into files) as one object. */
    private static ObjectNode body(HttpExchange ex, Map<String, byte[]> files) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), text = buf.toString("ISO-8859-1");
        if (text.isEmpty()) return obj();
        if (type.startsWith("application/x-www-form-urlencoded")) return query(text);
        if (!type.startsWith("multipart/")) {
            JsonNode tree = JSON.readTree(buf.toByteArray());
            return tree instanceof ObjectNode ? (ObjectNode) tree : o("value", tree);
        }
        ObjectNode parts = obj();
        for (String part : text.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find()) continue;
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (name.group(3) != null) files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            parts.put(name.group(1), name.group(3) != null ? "file:" + name.group(3) + " (" + value.length() + " bytes)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    // ---- JSON and state

    private static ObjectNode obj() { return F.objectNode(); }
    private static ObjectNode ob(JsonNode n) { return (ObjectNode) n; }

    /** A new object from key, value pairs; values that are not JSON nodes are converted. */
    private static ObjectNode o(Object... kv) {
        ObjectNode n = obj();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], kv[i + 1] instanceof JsonNode ? (JsonNode) kv[i + 1] : JSON.valueToTree(kv[i + 1]));
        return n;
    }

    private static ObjectNode meta() { return o("meta", o("code", 200)); }
    private static ObjectNode ok(JsonNode data) { return o("meta", o("code", 200), "data", data); }
    private static Reply raw(JsonNode body) { return new Reply(200, body, JSON_TYPE); }

    private long nextId() {
        s.put("next_id", s.path("next_id").asLong(900000) + 1);
        return s.get("next_id").asLong();
    }

    private ObjectNode log(String key, JsonNode entry) {
        s.withArray(key).add(entry);
        return obj();
    }

    private ObjectNode add(String key, ObjectNode entry) {
        if (!entry.has("id")) entry.put("id", nextId());
        s.withArray(key).add(entry);
        return entry;
    }

    private static JsonNode byKey(JsonNode list, String key, String value, JsonNode fallback) {
        for (JsonNode n : list) if (n.path(key).asText().equals(value)) return n;
        return fallback;
    }

    private static ObjectNode find(JsonNode list, long id) {
        JsonNode n = byKey(list, "id", String.valueOf(id), null);
        if (n == null) throw new NotFound("Could not find record " + id);
        return ob(n);
    }

    private static void remove(JsonNode list, long id) {
        for (Iterator<JsonNode> it = list.iterator(); it.hasNext(); ) if (it.next().path("id").asLong() == id) it.remove();
    }

    private ObjectNode driver() { return ob(s.get("driver")); }
    private ObjectNode shift() { return driver().with("current_shift"); }
    private ObjectNode batch(long id) { return find(s.get("batches"), id); }

    private List<JsonNode> deliveries() {
        List<JsonNode> all = new ArrayList<>();
        for (JsonNode b : s.get("batches")) for (JsonNode d : b.get("order_deliveries")) all.add(d);
        return all;
    }

    private ObjectNode delivery(long id) { return find(F.arrayNode().addAll(deliveries()), id); }

    /** A reimbursement request carries the delivery it was sent with, as order_delivery (without its order items). */
    private ObjectNode withDelivery(JsonNode request) {
        if (request.has("order_delivery_id")) ob(request).set("order_delivery", delivery(request.get("order_delivery_id").asLong()).deepCopy().without("order_items"));
        return ob(request);
    }

    private ObjectNode orderItem(long id) {
        ArrayNode all = F.arrayNode();
        for (JsonNode d : deliveries()) all.addAll((ArrayNode) d.withArray("order_items"));
        return find(all, id);
    }

    /** A batch as the ShopperApi calls return it: deliveries without their order items, which come from /shopper/order_items.json. */
    private static ObjectNode lean(ObjectNode batch) {
        ObjectNode copy = batch.deepCopy();
        for (JsonNode d : copy.get("order_deliveries")) ob(d).remove("order_items");
        return copy;
    }

    private static ArrayNode orderItems(ObjectNode batch) {
        ArrayNode items = F.arrayNode();
        for (JsonNode d : batch.get("order_deliveries")) items.addAll((ArrayNode) d.withArray("order_items"));
        return items;
    }

    /**
     * In the seed, "$d+N" is the date N days from today and "$d+N@HH:MM" that day's time, so the data stays current;
     * {"$ref": "/json/pointer", ...} is a copy of the object there with the other fields laid over it.
     */
    private static JsonNode expand(JsonNode n, JsonNode root) {
        if (n.isObject() && n.has("$ref")) {
            ObjectNode copy = ob(expand(root.at(n.get("$ref").asText()).deepCopy(), root));
            copy.setAll(ob(n.deepCopy()));
            copy.remove("$ref");
            n = copy;
        }
        if (n.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                e.setValue(expand(e.getValue(), root));
            }
        } else if (n.isArray()) {
            for (int i = 0; i < n.size(); i++) ((ArrayNode) n).set(i, expand(n.get(i), root));
        } else if (n.isTextual()) {
            Matcher m = DATE_TOKEN.matcher(n.asText());
            if (!m.matches()) return n;
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
            if (m.group(2) == null) return F.textNode(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
            c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return F.textNode(iso(c.getTime()));
        }
        return n;
    }

    private static String iso(Date d) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(d); }
    private static String now() { return iso(new Date()); }

    /** The app's time formats: ISO with millis, availability blocks' "yyyy-MM-dd HH:mm:ss z", and plain dates. */
    private static Date parse(String text) throws ParseException {
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss z", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd"}) {
            try { return new SimpleDateFormat(f, Locale.US).parse(text); } catch (ParseException ignored) { }
        }
        throw new ParseException("Unreadable time " + text, 0);
    }

    private static boolean covers(JsonNode spans, String from, String to, Date start, Date end) throws ParseException {
        for (JsonNode x : spans) if (!parse(x.get(from).asText()).after(start) && !parse(x.get(to).asText()).before(end)) return true;
        return false;
    }

    // ---- handlers

    private Object authenticate(Req r) {
        JsonNode login = s.get("login");
        if (!login.get("client_id").equals(r.body.path("client_id")) || !login.get("client_secret").equals(r.body.path("client_secret"))) {
            return new Reply(401, o("error", "invalid_client", "error_description", "Client authentication failed."), JSON_TYPE);
        }
        if ("password".equals(r.body.path("grant_type").asText())
                && login.get("username").asText().equals(r.body.path("username").asText().replaceAll("[^0-9A-Za-z@.]", ""))
                && login.get("password").asText().equals(r.body.path("password").asText())) {
            return raw(o("access_token", login.get("access_token"), "token_type", "bearer", "scope", "driver"));
        }
        // An SMS sign-in's OAuth echo: the sign-in service that would verify it is not rebuilt; its stand-in's
        // token names the signed-in number, which must be the seed shopper's.
        if ("assertion".equals(r.body.path("grant_type").asText())
                && r.body.path("provider").asText().startsWith("https://api.digits.com/")
                && r.body.path("assertion").asText().matches("OAuth .*oauth_signature=\"[^\"]+\".*")
                && r.body.path("assertion").asText().contains("oauth_token=\"" + login.get("username").asText() + "\"")) {
            return raw(o("access_token", login.get("access_token"), "token_type", "bearer", "scope", "driver"));
        }
        // A 200 answer with error_description is what the login screen shows in its "login failed" dialog.
        return raw(o("error_description", login.get("error_description")));
    }

    private ObjectNode updateDriver(ObjectNode changes) {
        ObjectNode driver = driver();
        for (Iterator<String> it = changes.fieldNames(); it.hasNext(); ) {
            String key = it.next();
            JsonNode v = changes.get(key);
            if (key.equals("signature")) driver.put("needs_signature", false);
            else if (v.asText().startsWith("file:")) driver.set(key.replace("_image", ""), o("url", "/uploads/" + key + ".jpg"));
            else driver.set(key, v);
            if (key.equals("primary_zone_id")) driver.set("primary_zone", find(s.get("zones"), v.asLong()));
        }
        return driver;
    }

    private Object directDeposit(Req r) {
        JsonNode token = byKey(s.withArray("stripe_tokens"), "id", r.body.path("stripe_token_id").asText(), null);
        if (token == null) return error(422, "Unknown bank account token");
        ob(s.get("direct_deposit")).put("bank_last_4", token.at("/bank_account/last4").asText()).put("bank_name", token.at("/bank_account/bank_name").asText());
        return obj();
    }

    private Object stripeToken(Req r) {
        String account = r.body.path("bank_account[account_number]").asText(), routing = r.body.path("bank_account[routing_number]").asText();
        if (account.length() < 4 || !routing.matches("\\d{9}")) {
            return new Reply(400, o("error", o("type", "invalid_request_error", "message", "The bank account details are invalid.")), JSON_TYPE);
        }
        ObjectNode token = o("id", "tok_" + nextId(), "object", "token", "type", "bank_account", "created", System.currentTimeMillis() / 1000,
                "livemode", false, "used", false, "bank_account", o("id", "ba_" + nextId(), "object", "bank_account", "country", "US", "currency", "usd",
                        "last4", account.substring(account.length() - 4), "routing_number", routing,
                        "bank_name", s.path("bank_names").path(routing).asText("STAND-IN BANK"), "status", "new"));
        s.withArray("stripe_tokens").add(token);
        return raw(token);
    }

    private Object orientations(Req r) {
        ArrayNode done = s.with("orientations").withArray("orientations");
        for (JsonNode o : r.body.withArray("orientations")) {
            for (Iterator<JsonNode> it = done.iterator(); it.hasNext(); ) if (it.next().path("identifier").equals(o.path("identifier"))) it.remove();
            done.add(o);
        }
        return obj();
    }

    private ObjectNode dashboard() {
        ObjectNode d = ob(s.get("dashboard").deepCopy()).put("unread_count", s.get("chat").path("unread").asInt());
        d.set("shopper", s.get("driver"));
        d.set("driver_menu", s.get("driver_menu"));
        for (JsonNode section : d.withArray("sections")) for (JsonNode card : section.path("cards")) {
            JsonNode data = card.path("data");
            if (data.has("batch_id")) ob(data).set("batch", lean(batch(data.get("batch_id").asLong())));
            if (data.has("current_shift")) ob(data).set("shift", shift());
            // A release's download named by path is served here (see /cdn/).
            if (data.at("/current_release/download_url").asText().startsWith("/")) {
                ob(data.get("current_release")).put("download_url", baseUrl() + data.at("/current_release/download_url").asText());
            }
        }
        return d;
    }

    private ObjectNode batchList() {
        ArrayNode active = F.arrayNode(), staged = F.arrayNode();
        for (JsonNode b : s.get("batches")) (b.at("/workflow/state").asText().startsWith("staged") ? staged : active).add(lean(ob(b)));
        return o("batches", active, "staged_batches", staged, "driver", s.get("driver"), "driver_menu", s.get("driver_menu"),
                "checkin_needed", false, "unread_messages", 0, "unread_chat_messages", s.get("chat").path("unread").asInt());
    }

    /** A dashboard card names the path its action posts (or puts) to: answering it takes the card off the dashboard. */
    private Object cardEndpoint(Req r) {
        for (JsonNode section : s.get("dashboard").path("sections")) {
            for (Iterator<JsonNode> it = section.path("cards").iterator(); it.hasNext(); ) {
                JsonNode card = it.next();
                String endpoint = card.path("endpoint").asText("-");
                if (!r.path.equals(endpoint) && !r.path.equals(endpoint + ".json") && !r.path.equals("/" + endpoint + ".json")) continue;
                if (!r.method.equals("POST") && !r.method.equals(card.path("endpoint_method").asText())) continue;
                it.remove();
                log("card_actions", o("path", r.path, "params", r.body));
                return ok(o("id", card.path("dismissable_id").asLong(), "accepted", r.body.path("accept").asBoolean(!r.body.path("dismiss").asBoolean()),
                        "accept_message", card.at("/data/accept_message").asText("Done")));
            }
        }
        return null;
    }

    private ObjectNode scheduleDay(String date) {
        for (String week : new String[]{"current_week", "upcoming_week"}) {
            JsonNode day = byKey(s.get("schedule").path(week).path("days"), "date", date, null);
            if (day != null) return ob(day);
        }
        ObjectNode day = o("date", date, "on_vacation", false, "peak_level", 0, "shifts", F.arrayNode());
        s.with("schedule").with("upcoming_week").withArray("days").add(day);
        return day;
    }

    /** The day's hours from the seed's first_hour to last_hour, each {starts_at, ends_at}. */
    private List<Date[]> hours(String date) throws ParseException {
        List<Date[]> hours = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(parse(date));
        for (int h = s.at("/shift_day/first_hour").asInt(); h < s.at("/shift_day/last_hour").asInt(); h++) {
            c.set(Calendar.HOUR_OF_DAY, h);
            hours.add(new Date[]{c.getTime(), new Date(c.getTimeInMillis() + 3600_000L)});
        }
        return hours;
    }

    /** A day's hours to pick up in the zone asked for, else the day's first pickup zone: those within the shopper's shifts that day are claimed. */
    private ObjectNode shiftDay(String date, String zoneId) throws ParseException {
        ObjectNode day = ob(s.get("shift_day").deepCopy()).put("day", date);
        day.with("rates_info").put("date", date);
        day.put("given_zone_id", zoneId.isEmpty() ? scheduleDay(date).path("pickup_available").path(0).path("zone_id").asLong() : Long.parseLong(zoneId));
        JsonNode shifts = scheduleDay(date).withArray("shifts");
        ArrayNode hours = day.putArray("shift_availability");
        for (Date[] h : hours(date)) {
            boolean claimed = covers(shifts, "starts_at", "ends_at", h[0], h[1]);
            hours.add(o("starts_at", iso(h[0]), "adjusted_starts_at", iso(h[0]), "ends_at", iso(h[1]), "claimed", claimed,
                    "already_scheduled", false, "cancelable", claimed, "unavailable", false));
        }
        // The shift under way, on its own day, is the one the shopper can end early.
        if (shift().path("current").asBoolean() && iso(parse(date)).startsWith(iso(parse(shift().path("date").asText())).substring(0, 10))) day.set("current_shift", shift());
        return day;
    }

    /** The slots sent for a day are that day's whole claim: contiguous hours become one shift each. */
    private void claim(ObjectNode body) throws ParseException {
        ArrayNode shifts = scheduleDay(body.path("day").asText()).putArray("shifts");
        List<Date[]> slots = new ArrayList<>();
        for (JsonNode slot : body.withArray("slots")) slots.add(new Date[]{parse(slot.get("starts_at").asText()), parse(slot.get("ends_at").asText())});
        slots.sort((a, b) -> a[0].compareTo(b[0]));
        JsonNode zone = byKey(s.get("zones"), "id", body.path("zone_id").asText(driver().path("primary_zone_id").asText()), null);
        ObjectNode shift = null;
        for (Date[] slot : slots) {
            if (shift != null && !parse(shift.get("ends_at").asText()).before(slot[0])) shift.put("ends_at", iso(slot[1]));
            else shifts.add(shift = o("id", nextId(), "starts_at", iso(slot[0]), "ends_at", iso(slot[1]),
                    "shift_type", body.path("role_type").asText("full_service"), "zone", zone));
        }
        log("claims", body);
    }

    private ObjectNode availabilityEntry(String date) {
        JsonNode day = byKey(s.at("/schedule/availability/days"), "date", date, null);
        if (day != null) return ob(day);
        ObjectNode d = o("date", date, "busy_hour", false, "on_vacation", false, "blocks", F.arrayNode(), "availability_zones", F.arrayNode());
        s.with("schedule").with("availability").withArray("days").add(d);
        return d;
    }

    /** The hours a day offers for availability, and whether the shopper's blocks cover each. */
    private ObjectNode availabilityDay(String date) throws ParseException {
        JsonNode blocks = availabilityEntry(date).withArray("blocks");
        ArrayNode hours = F.arrayNode();
        for (Date[] h : hours(date)) hours.add(o("starts_at", iso(h[0]), "ends_at", iso(h[1]), "available", covers(blocks, "starts_at", "ends_at", h[0], h[1])));
        return o("day", date, "availabilities", hours, "zones", s.get("zones"));
    }

    private ObjectNode saveAvailability(String date, ObjectNode body) throws ParseException {
        ObjectNode day = availabilityEntry(date.substring(0, Math.min(10, date.length())));
        ArrayNode blocks = day.putArray("blocks");
        for (JsonNode b : body.withArray("blocks")) blocks.add(o("starts_at", iso(parse(b.get("starts_at").asText())), "ends_at", iso(parse(b.get("ends_at").asText()))));
        if (body.has("zone_ids")) {
            ArrayNode zones = day.putArray("availability_zones");
            for (JsonNode id : body.get("zone_ids")) zones.add(find(s.get("zones"), id.asLong()));
        }
        return availabilityDay(day.get("date").asText());
    }

    private ObjectNode vacations() throws ParseException {
        return o("on_vacation", covers(s.withArray("vacations"), "starts_at", "ends_at", new Date(), new Date()), "vacations", s.get("vacations"));
    }

    private ObjectNode vacation(ObjectNode target, ObjectNode fields) throws ParseException {
        Date start = parse(fields.path("starts_at").asText(target.path("starts_at").asText())), end = parse(fields.path("ends_at").asText(target.path("ends_at").asText()));
        if (!end.after(start)) throw new IllegalArgumentException("A vacation must end after it starts");
        SimpleDateFormat f = new SimpleDateFormat("MMM d", Locale.US);
        return target.put("starts_at", iso(start)).put("ends_at", iso(end)).put("time_string", f.format(start) + " - " + f.format(end));
    }

    /** A week by its range "/start...end"; a week with no earnings is empty. */
    private JsonNode week(String range) {
        String[] dates = range.replaceFirst("^/", "").split("\\.\\.\\.?");
        return byKey(s.at("/earnings/weeks"), "start_date", dates[0], o("start_date", dates[0], "end_date", dates[dates.length - 1],
                "total_amount_cents", 0, "total_hours", 0, "daily_earnings", F.arrayNode(), "delayed_earnings", F.arrayNode(), "line_items", F.arrayNode()));
    }

    private ArrayNode previousWeeks(String priorTo) {
        ArrayNode out = F.arrayNode();
        for (JsonNode w : s.at("/earnings/weeks")) {
            if (w.path("end_date").asText().compareTo(priorTo) < 0) out.add(o("start_date", w.get("start_date"), "end_date", w.get("end_date"), "amount_cents", w.get("total_amount_cents")));
        }
        return out;
    }

    /** Moves a batch (and its deliveries) one step along the flow of its batch type; a move off either end is refused. */
    private ObjectNode transition(long id, int step, ObjectNode body) {
        ObjectNode batch = batch(id);
        String state = batch.at("/workflow/state").asText();
        JsonNode flow = s.get("flows").get(batch.path("batch_type").asText());
        int at = -1;
        for (int i = 0; i < flow.size(); i++) if (flow.get(i).asText().equals(state)) at = i;
        if (at < 0 || at + step < 0 || at + step >= flow.size()) throw new IllegalStateException("The batch cannot move " + (step > 0 ? "forward" : "back") + " from " + state);
        if (body.has("warehouse_location_id")) batch.set("warehouse_location", find(batch.withArray("warehouse_locations"), body.get("warehouse_location_id").asLong()));
        if (step > 0 && state.equals("acknowledged")) batch.put("timer_started_at", now());
        if (step > 0 && state.equals("picking")) batch.put("picking_ended_at", now());
        ObjectNode change = o("state", flow.get(at + step), "transitioned_at", now());
        setState(batch, change);
        for (JsonNode d : batch.get("order_deliveries")) setState(ob(d), change);
        return batch;
    }

    private static ObjectNode setState(ObjectNode target, ObjectNode change) {
        target.set("workflow", o("state", change.path("state"), "transitioned_at", change.path("transitioned_at").asText(now())));
        return target;
    }

    private Object alcoholVerification(Req r) {
        boolean verified = s.get("alcohol_employee_code").asText().equals(r.body.path("alcohol_verification[employee_code]").asText());
        if (verified) batch(r.body.path("alcohol_verification[batch_id]").asLong()).put("employee_verified_alcohol", true);
        return meta().put("data", verified);
    }

    /** A developer's test order: a new brand-new batch copied from the training batch. */
    private Object generateOrder(Req r) {
        ObjectNode batch = ob(s.at("/training/batch").deepCopy()).put("id", nextId()).put("demo", false);
        batch.put("batch_type", r.body.path("batch_type").asText(batch.path("batch_type").asText()));
        for (JsonNode d : batch.get("order_deliveries")) {
            ob(d).put("id", nextId());
            for (JsonNode i : d.path("order_items")) ob(i).put("id", nextId()).put("order_delivery_id", d.get("id").asLong());
        }
        if (r.body.path("destroy_batches").asBoolean()) s.withArray("batches").removeAll();
        s.withArray("batches").add(setState(batch, o("state", "brand_new")));
        return o("id", batch.get("id"));
    }

    private static ObjectNode contact(ObjectNode delivery) {
        return o("order_delivery", o("id", delivery.get("id"), "phone", delivery.at("/user/phone"), "use_masking?", false,
                "verified_replacement_at", delivery.get("verified_replacement_at"), "verified_replacements_source", delivery.get("verified_replacements_source")));
    }

    private static ObjectNode patchDelivery(ObjectNode delivery, ObjectNode fields) {
        for (Iterator<String> it = fields.fieldNames(); it.hasNext(); ) {
            String key = it.next(), v = fields.get(key).asText();
            if (key.equals("receipt_image")) delivery.put("receipt_image_url", "/uploads/receipt_" + delivery.get("id").asLong() + ".jpg");
            else if (!v.startsWith("file:") && !key.endsWith("_path")) delivery.set(key, v.matches("-?\\d+(\\.\\d+)?") ? F.numberNode(Double.parseDouble(v)) : F.textNode(v));
        }
        return delivery;
    }

    /** Applies an item change ({order_item:{qty_picked, status, ...}, picked_via}) as the shopper picked, replaced or refunded it. */
    private ObjectNode updateItem(ObjectNode item, ObjectNode body) {
        JsonNode change = body.path("order_item");
        for (String key : new String[]{"qty", "qty_picked", "delivered_weight", "substitute_id", "attachment_reason", "scans"}) {
            JsonNode v = change.path(key);
            if (v.isTextual() && v.asText().matches("-?\\d+(\\.\\d+)?")) v = F.numberNode(Double.parseDouble(v.asText()));
            if (!v.isMissingNode() && (v.isArray() || !v.asText().isEmpty())) item.set(key, v);
        }
        String status = change.path("status").asText(), via = body.path("picked_via").asText(change.path("picked_via").asText());
        if (change.has("status")) item.put("status", status.matches("found|replaced|to_refund") ? status : null);
        if (via.matches("scanner|button|force_button")) item.put("via", via);
        if (change.has("substitute_id")) item.set("substitute", byKey(s.get("items"), "id", change.get("substitute_id").asText(), null));
        // A replacement or a refund asks the customer: the shopper's request is recorded, unanswered, as the app reads it back.
        if (status.matches("replaced|to_refund")) item.withArray("order_item_changes").add(o("created_at", now(), "created_by_type", "Driver", "qty", item.path("qty_picked").asDouble(),
                "request", status.equals("replaced") ? "replacement_request_by_driver" : "refund_request_by_driver", "item", item.get(status.equals("replaced") ? "substitute" : "item")));
        return item.put("picked_at", now());
    }

    /** A custom item the shopper adds to a delivery (create), or a replacement for the order item given by order_item_id. */
    private Object customItem(Req r) {
        ObjectNode delivery = delivery(r.id());
        JsonNode change = r.body.path("order_item");
        boolean create = change.path("create").asBoolean(true) || !change.has("order_item_id");
        ObjectNode item = create ? o("id", nextId(), "order_delivery_id", delivery.get("id"), "added_by_driver_id", driver().get("id"), "item",
                byKey(s.get("items"), "id", change.path(change.hasNonNull("substitute_id") ? "substitute_id" : "item_id").asText(), change.has("new_item") || r.body.has("new_item") ? o("id", nextId(), "shopper_added", true).setAll(ob(change.has("new_item") ? change.get("new_item") : r.body.get("new_item"))) : s.get("items").get(0)))
                : orderItem(change.get("order_item_id").asLong());
        if (create) delivery.withArray("order_items").add(item);
        updateItem(item, r.body);
        if (create) item.remove("substitute");
        return ok(o("id", item.get("id")));
    }

    private Object lookupCode(Req r) {
        ArrayNode found = search(r.q("code"), true);
        return ok(found.size() > 0 ? found.get(0) : obj()); // an unknown code: an empty item (id 0), which the app reads as not found
    }

    /** Catalog items by UPC or product code, or by a word of the name. */
    private ArrayNode search(String term, boolean byCode) {
        ArrayNode out = F.arrayNode();
        for (JsonNode i : s.get("items")) {
            boolean hit = byCode ? i.path("upc").asText().equals(term) || i.path("product_codes").toString().contains("\"" + term + "\"")
                    : i.path("name").asText().toLowerCase(Locale.US).contains(term.toLowerCase(Locale.US));
            if (hit && !term.isEmpty()) out.add(i);
        }
        return out;
    }

    private ArrayNode chat(String topicType, String topicId) {
        return s.with("chat").with("logs").withArray(topicType + ":" + topicId);
    }

    /** The customer of a chat's topic: an order delivery's customer; other topics (a region, a conversation) have none. */
    private JsonNode customer(String topicType, String topicId) {
        return topicType.equals("OrderDelivery") ? delivery(Long.parseLong(topicId)).get("user") : F.nullNode();
    }

    private Object sendChat(Req r) {
        String type = r.body.path("topic_type").asText(), topic = r.body.path("topic_id").asText(), sent = now();
        String image = r.files.containsKey("image") ? "/uploads/chat_" + nextId() + ".jpg" : null;
        // A photo is kept and served at its address on this server.
        if (image != null) {
            s.with("uploads").put(image, Base64.getEncoder().encodeToString(r.files.get("image")));
            image = baseUrl() + image;
        }
        ObjectNode driver = driver();
        ObjectNode log = o("id", nextId(), "content", r.body.path("body"), "timestamp", sent, "source", "shopper", "from_current_shopper", true,
                "image_url", image, "sender", o("id", driver.get("id"), "name", driver.get("name"), "first_name", driver.get("first_name")));
        chat(type, topic).add(log);
        return ok(o("id", log.get("id"), "body", log.get("content"), "created_at", sent, "read", true, "from_customer", false, "image_url", image,
                "sender_id", driver.get("id"), "sender_name", driver.get("name"), "sender_type", "Driver", "topic_id", Long.parseLong(topic), "topic_type", type));
    }

    // ---- SNTP

    /** Answers each SNTP request with the current time: mode 4 (server), stratum 1, root delay and dispersion ~0.25 ms. */
    private void serveNtp() {
        byte[] in = new byte[48];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(in, in.length);
                ntp.receive(p);
                long received = System.currentTimeMillis();
                byte[] out = new byte[48];
                out[0] = (byte) (in[0] & 0x38 | 4);   // leap 0, the client's version, mode 4
                out[1] = 1;                            // stratum 1
                out[2] = in[2];                        // poll interval
                out[3] = (byte) -20;                   // precision ~1 us
                out[7] = 0x10;                         // root delay
                out[11] = 0x10;                        // root dispersion
                System.arraycopy("LOCL".getBytes(StandardCharsets.US_ASCII), 0, out, 12, 4);
                ntpTime(out, 16, received);            // reference time
                System.arraycopy(in, 40, out, 24, 8);  // originate = the client's transmit time
                ntpTime(out, 32, received);            // receive time
                ntpTime(out, 40, System.currentTimeMillis());
                ntp.send(new DatagramPacket(out, 48, p.getSocketAddress()));
            } catch (Exception e) {
                if (!ntp.isClosed()) e.printStackTrace();
            }
        }
    }

    private static void ntpTime(byte[] b, int at, long millis) {
        long seconds = millis / 1000 + 2208988800L, fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (seconds >> (24 - 8 * i));
            b[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
