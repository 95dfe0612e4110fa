// Stands in for the university portal (POST <base>/MobileApp/<Name>) and the news site (GET API/*.php),
// plus the files the app downloads: a JDK HTTP server on 127.0.0.1 keeping real state seeded from
// stubs/portal-data.json. Written from the app's callers.
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Run alone: java -cp ... portal.PortalServer [port] [dataFile] [minVersion] (prints the base URL).
 * In process: PortalServer s = PortalServer.start(0); s.baseUrl(); s.stop();
 * Defaults come from the system properties portal.data (stubs/portal-data.json) and portal.minVersion (47).
 */
public class PortalServer {

    private static final Charset U = StandardCharsets.UTF_8;
    private static final Gson G = new Gson();
    private static final Set<String> NAMES = Set.of("Login", "GetPersonInfo", "logout", "FcmTokenSave",
            "GetStudentMailInBox", "GetStudentMailSent", "NotifyMailPreview", "MarkAsReadMail", "ArchivingMailInBox",
            "ArchivingMailSent", "DeleteMail", "SentMail", "GetStudentSubjects", "GetSubjectTeachers", "GetLectureFiles",
            "GetScheduleInfo", "GetStudentDegrees", "GetStudentVouchers", "GetAlerts", "GetAlertByGuid", "GetStudentExams",
            "GetExamControls", "ExamAnswerSave", "UploadFileExam", "FinishExam", "GetStudentExamsResult",
            "GetExamResultStructure");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final int minVersion;
    private final JsonObject d;
    private final Map<String, JsonObject> byGuid = new HashMap<>(), work = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), fcm = new HashMap<>();
    private final Map<String, F> files = new HashMap<>();
    private int mailId;

    record F(byte[] b, String type) {}

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code) { super(null, null, false, false); this.code = code; }
    }

    /** Request parameters (form, query or text parts) plus the one file part. */
    static class P extends HashMap<String, List<String>> {
        byte[] fb;
        String fn, ft;
    }

    public PortalServer(int port, String dataFile, int minVersion) throws IOException {
        this.minVersion = minVersion;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        d = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        load();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port, System.getProperty("portal.data", "stubs/portal-data.json"), Integer.getInteger("portal.minVersion", 47));
    }

    public static void main(String[] a) throws IOException {
        System.out.println(new PortalServer(a.length > 0 ? Integer.parseInt(a[0]) : 0,
                a.length > 1 ? a[1] : System.getProperty("portal.data", "stubs/portal-data.json"),
                a.length > 2 ? Integer.parseInt(a[2]) : Integer.getInteger("portal.minVersion", 47)).baseUrl());
    }

    /** http://127.0.0.1:PORT/ (ends in "/"), the value for the app's uims.server setting. */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Whether the token is still a live session (Login starts one, logout ends it). */
    public synchronized boolean hasSession(String token) { return sessions.containsKey(token); }

    /** The push token FcmTokenSave stored for a person's device. */
    public synchronized String fcmToken(String person, String device) { return fcm.get(person + "/" + device); }

    /** A person's work on an exam: answers (question guid → texts), done, upload (stored file name). */
    public synchronized JsonObject examWork(String person, String exam) { return w(person, exam).deepCopy(); }

    /** The lecture files, live: a test changes them as a teacher uploads or deletes one. */
    public synchronized JsonArray lectures() { return d.getAsJsonArray("lectures"); }

    /** An article's view count as views.php last gave it. */
    public synchronized int newsViews(int id) {
        return all("news").filter(o -> o.get("id").getAsInt() == id).findFirst().orElseThrow().get("views").getAsInt();
    }

    /** A person's mails as GetStudentMailInBox (sent=false) or GetStudentMailSent (sent=true) list them. */
    public synchronized JsonArray mails(String person, boolean sent, boolean archived) {
        return arrOf(all("mails").filter(m -> !m.has("_deleted")).sorted(desc("Datex")).flatMap(m -> sent
                ? Stream.of(m).filter(o -> person.equals(s(o, "_from")) && archived == o.get("_sentArchived").getAsBoolean()).map(o -> row(o, null))
                : copies(m).filter(c -> person.equals(s(c, "to")) && archived == c.get("archived").getAsBoolean()).map(c -> row(m, c))));
    }

    // ---- seed ----

    private void load() {
        long now = System.currentTimeMillis();
        for (String k : List.of("students", "teachers", "subjects", "alerts", "exams"))
            all(k).forEach(o -> byGuid.put(s(o, "Guid"), o));
        all("students").forEach(o -> {
            o.addProperty("TeacherSiteDomain", base + "teacher");
            o.addProperty("MainSiteDomain", base.substring(0, base.length() - 1));
            o.addProperty("StudentImage", base + put("files/students/" + s(o, "Guid") + ".png", null));
        });
        all("mails").forEach(m -> {
            String f = file(m, "teacher/Content/MailFiles/" + s(m, "CollectionGuid") + "/");
            if (f != null) m.addProperty("_path", f);
            if (m.has("_image")) m.addProperty("DetailsHTML", s(m, "DetailsHTML") + "<img src=\"" + base + put("teacher/" + s(m, "_image"), null) + "\">");
            mail(m);
        });
        all("lectures").forEach(l -> {
            String f = file(l, "teacher/Content/Lectures/" + s(l, "_subject") + "/");
            int n = files.get(f).b().length;
            l.addProperty("FileUrl", f.substring(8));
            l.addProperty("FileSize", n);
            l.addProperty("FormattedSize", n < 1024 ? n + " B" : String.format(Locale.ROOT, "%.1f KB", n / 1024.0));
            l.add("SubjectName", byGuid.get(s(l, "_subject")).get("SubjectName"));
        });
        all("schedule").forEach(t -> {
            for (String k : List.of("FromTime", "ToTime"))
                t.addProperty(k, LocalTime.parse(s(t, k)).atDate(LocalDate.EPOCH).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        });
        all("marks").forEach(m -> {
            JsonObject sub = byGuid.get(s(m, "SubjectGuid"));
            m.add("SubjectName", sub.get("SubjectName"));
            m.addProperty("TeacherName", name(sub.getAsJsonArray("_teachers").get(0).getAsString()));
        });
        all("exams").forEach(e -> {
            String g = s(e, "Guid"), f = file(e, "files/exams/" + g + "/");
            e.addProperty("StartDate", now + e.get("_startMin").getAsLong() * 60000);
            e.addProperty("EndDate", now + e.get("_endMin").getAsLong() * 60000);
            e.add("SubjectName", byGuid.get(s(e, "_subject")).get("SubjectName"));
            e.addProperty("TeacherName", name(s(e, "TeacherGuid")));
            e.addProperty("ContainAttach", f != null);
            e.addProperty("attachFileUrl", f == null ? "" : base + f);
            objs(e.getAsJsonArray("_questions")).forEach(q -> {
                q.addProperty("_exam", g);
                byGuid.put(s(q, "Guid"), q);
                if (q.has("ImageUrl")) put("teacher/" + s(q, "ImageUrl"), null);
            });
            if (e.has("_answers"))
                e.getAsJsonObject("_answers").entrySet().forEach(a -> w(a.getKey(), g).add("answers", a.getValue().deepCopy()));
        });
        all("examFiles").forEach(f -> put("Content/ExamFiles/" + s(f, "name"), s(f, "text")));
        all("news").forEach(n -> {
            put(s(n, "image"), null);
            objs(n.getAsJsonArray("contentImages")).forEach(i -> {
                i.add("contentId", n.get("id"));
                put("static/uploads/articles/" + n.get("id") + "/" + s(i, "fileName"), null);
            });
        });
    }

    /** Gives a mail collection its recipient copies and its sender row. */
    private void mail(JsonObject m) {
        String c = s(m, "CollectionGuid");
        JsonArray cs = new JsonArray();
        for (JsonElement t : m.getAsJsonArray("_to")) {
            JsonObject o = new JsonObject();
            o.addProperty("Guid", uuid(c + t.getAsString()));
            o.addProperty("ID", ++mailId);
            o.add("to", t);
            o.addProperty("isRead", m.has("_read"));
            o.addProperty("archived", m.has("_archived"));
            cs.add(o);
        }
        m.add("_copies", cs);
        m.addProperty("_sentGuid", uuid(c + "sent"));
        m.addProperty("_sentId", ++mailId);
        m.addProperty("_sentArchived", false);
    }

    private String file(JsonObject o, String dir) {
        if (!o.has("_file")) return null;
        JsonObject f = o.getAsJsonObject("_file");
        return put(dir + s(f, "name"), s(f, "text"));
    }

    private String put(String key, String text) {
        files.put(key, new F(key.endsWith(".png") ? png(key.hashCode()) : text.getBytes(U), type(key)));
        return key;
    }

    /** A 16x16 RGB PNG in a colour taken from seed. */
    private static byte[] png(int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) { raw.write(seed >> 16); raw.write(seed >> 8 ^ x * 8); raw.write(seed ^ y * 8); }
            }
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { raw.writeTo(dz); }
            DataOutputStream out = new DataOutputStream(o);
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(U));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) {
        try {
            String raw = x.getRequestURI().toString();
            int q = raw.indexOf('?');
            // collapse runs of "/": the app sends //Content/..., //static/... and MobileApp//ExamAnswerSave
            String path = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            P p = new P();
            if (q >= 0) form(raw.substring(q + 1), p);
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p);
            else form(new String(body, U), p);
            synchronized (this) {
                if (path.startsWith("/MobileApp/") && NAMES.contains(path.substring(11))) portal(x, path.substring(11), p);
                else if (path.startsWith("/API/")) news(x, path.substring(5), p);
                else {
                    F f = files.get(path.substring(1));
                    if (f == null) send(x, 404, "text/plain", new byte[0]);
                    else send(x, 200, f.type(), f.b());
                }
            }
        } catch (Exception e) {
            try { send(x, 500, "text/plain", new byte[0]); } catch (IOException ignored) {}
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
    }

    private static void json(HttpExchange x, JsonElement o) throws IOException {
        send(x, 200, "application/json; charset=utf-8", G.toJson(o).getBytes(U));
    }

    private static void form(String s, P p) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.computeIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), k -> new ArrayList<>()).add(i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static void multipart(byte[] b, String boundary, P p) {
        byte[] start = ("--" + boundary).getBytes(U), end = ("\r\n--" + boundary).getBytes(U), hs = "\r\n\r\n".getBytes(U);
        for (int i = find(b, start, 0); i >= 0 && i + start.length + 2 <= b.length && b[i + start.length] != '-'; ) {
            int h = i + start.length + 2, e = find(b, hs, h), n = find(b, end, e);
            if (e < 0 || n < 0) break;
            String head = new String(b, h, e - h, U), name = m(head, "[; ]name=\"([^\"]*)\""), fn = m(head, "filename=\"([^\"]*)\"");
            byte[] v = Arrays.copyOfRange(b, e + 4, n);
            if (fn != null) { p.fb = v; p.fn = dec(fn); p.ft = m(head, "(?i)content-type: *([^\r\n]+)"); }
            else p.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(v, U));
            i = n + 2;
        }
    }

    private static int find(byte[] a, byte[] t, int from) {
        outer:
        for (int i = Math.max(from, 0); from >= 0 && i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (a[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- portal ----

    private void portal(HttpExchange x, String name, P p) throws IOException {
        JsonObject r = new JsonObject();
        // the app iterates these arrays on any 2xx reply, so they are there even on failure
        if (name.equals("GetLectureFiles")) r.add("Subjects", new JsonArray());
        if (name.equals("GetStudentExamsResult")) r.add("Exams", new JsonArray());
        int vs = 1, sc;
        try {
            if (num(one(p, "version")) < minVersion) { vs = 0; throw new Fail(0); }
            String me = name.equals("Login") ? null : sessions.get(one(p, "token"));
            if (me == null && !name.equals("Login")) throw new Fail(2);
            for (String k : List.of("studentGuid", "personGuid", "fromGuid"))
                if (me != null && p.containsKey(k)) ok(me.equalsIgnoreCase(one(p, k)));
            sc = call(name, p, me, r);
        } catch (Fail f) {
            sc = f.code;
        } catch (RuntimeException e) {
            sc = 0;
        }
        // the app has no safe 2xx failure body for this one
        if (name.equals("GetExamResultStructure") && (sc != 1 || vs != 1)) { send(x, 404, "text/plain", new byte[0]); return; }
        r.addProperty("VersionState", vs);
        r.addProperty("StateCode", sc);
        json(x, r);
    }

    private int call(String n, P p, String me, JsonObject r) {
        JsonObject st = me == null ? null : byGuid.get(me);
        String sec = st == null ? null : s(st, "SectionGuid");
        switch (n) {
            case "Login" -> {
                JsonObject a = all("accounts").filter(o -> s(o, "username").equals(one(p, "username"))).findFirst().orElse(null);
                if (a == null || !s(a, "password").equals(one(p, "password")) || !"1".equals(one(p, "personType"))) throw new Fail(2);
                String t = UUID.randomUUID().toString().replace("-", "");
                sessions.put(t, s(a, "student"));
                login(r, t, s(a, "student"));
            }
            case "GetPersonInfo" -> login(r, one(p, "token"), me);
            case "logout" -> sessions.remove(one(p, "token"));
            case "FcmTokenSave" -> fcm.put(me + "/" + one(p, "deviceid"), req(p, "fcmToken"));
            case "GetStudentMailInBox", "GetStudentMailSent" -> r.add("Mails", mails(me, n.endsWith("Sent"), bool(p, "Archiving")));
            case "NotifyMailPreview" -> {
                String cg = req(p, "collectionGuid");
                JsonObject m = all("mails").filter(o -> !o.has("_deleted") && cg.equalsIgnoreCase(s(o, "CollectionGuid"))).findFirst().orElseThrow(PortalServer::no);
                JsonObject c = copies(m).filter(o -> me.equals(s(o, "to"))).findFirst().orElse(null);
                ok(c != null || me.equals(s(m, "_from")));
                r.add("Mail", row(m, c));
            }
            case "MarkAsReadMail" -> {
                List<String> ids = list(p, "mailId");
                boolean v = bool(p, "readval");
                ok(!ids.isEmpty());
                each(all("mails").flatMap(this::copies).filter(c -> me.equals(s(c, "to")) && ids.contains(s(c, "Guid"))), c -> c.addProperty("isRead", v));
            }
            case "ArchivingMailInBox" -> {
                List<String> ids = list(p, "MailId");
                boolean v = bool(p, "val");
                ok(each(all("mails").flatMap(this::copies).filter(c -> me.equals(s(c, "to")) && ids.contains(s(c, "Guid"))), c -> c.addProperty("archived", v)) > 0);
            }
            case "ArchivingMailSent" -> {
                List<String> ids = list(p, "collectionGuid");
                boolean v = bool(p, "val");
                ok(each(sent(me).filter(m -> ids.contains(s(m, "CollectionGuid"))), m -> m.addProperty("_sentArchived", v)) > 0);
            }
            case "DeleteMail" -> {
                List<String> ids = list(p, "collectionGuid");
                // a mail the recipient has read is kept
                ok(each(sent(me).filter(m -> ids.contains(s(m, "CollectionGuid"))), m -> {
                    if (copies(m).noneMatch(c -> c.get("isRead").getAsBoolean())) m.addProperty("_deleted", true);
                }) > 0);
            }
            case "SentMail" -> {
                JsonObject sub = byGuid.get(guid(p, "subjectGuid"));
                String to = guid(p, "toGuid"), c = UUID.randomUUID().toString();
                ok(sub != null && sec.equals(s(sub, "SectionGuid")) && sec.equals(guid(p, "sectionGuid"))
                        && sub.getAsJsonArray("_teachers").contains(new JsonPrimitive(to)));
                JsonObject m = new JsonObject();
                JsonArray tos = new JsonArray();
                tos.add(to);
                m.addProperty("CollectionGuid", c);
                m.addProperty("Title", req(p, "title"));
                m.addProperty("DetailsHTML", req(p, "detailsHtml").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"));
                m.addProperty("Datex", System.currentTimeMillis());
                m.addProperty("_from", me);
                m.addProperty("_subject", s(sub, "Guid"));
                m.add("_to", tos);
                if (p.fb != null) {
                    String f = "teacher/Content/MailFiles/" + c + "/" + p.fn.replaceAll("[^A-Za-z0-9._-]", "_");
                    files.put(f, new F(p.fb, p.ft != null ? p.ft : type(f)));
                    m.addProperty("_path", f);
                }
                mail(m);
                d.getAsJsonArray("mails").add(m);
            }
            case "GetStudentSubjects" -> r.add("Subjects", arrOf(subjects(sec).map(sub -> subject(sub, true))));
            case "GetSubjectTeachers" -> r.add("Subjects", subject(byGuid.get(guid(p, "subjectGuid")), true).get("Teachers"));
            case "GetLectureFiles" -> r.add("Subjects", arrOf(subjects(sec).map(sub -> {
                JsonObject o = subject(sub, false);
                o.add("LectureFiles", arrOf(all("lectures").filter(l -> s(l, "_subject").equals(s(sub, "Guid"))).map(l -> {
                    JsonObject f = out(l);
                    f.add("StageName", st.get("StageName"));
                    return f;
                })));
                return o;
            })));
            case "GetScheduleInfo" -> {
                ok(sec.equals(guid(p, "sectionGuid")));
                r.add("Schedule", arrOf(all("schedule").filter(t -> sec.equals(s(t, "_section"))).map(PortalServer::out)));
            }
            case "GetStudentDegrees" -> {
                List<JsonObject> ms = all("marks").filter(m -> me.equals(s(m, "_student"))).toList();
                r.add("Marks", arrOf(ms.stream().map(PortalServer::out)));
                r.add("Subjects", arrOf(ms.stream().map(m -> s(m, "SubjectGuid")).distinct().map(g -> subject(byGuid.get(g), false))));
            }
            case "GetStudentVouchers" -> {
                List<JsonObject> vs = all("vouchers").filter(v -> me.equals(s(v, "_student"))).toList();
                long dr = vs.stream().mapToLong(v -> v.get("Debit").getAsLong()).sum(), cr = vs.stream().mapToLong(v -> v.get("Credit").getAsLong()).sum();
                JsonObject a = new JsonObject();
                a.addProperty("AmountRemaining", dr - cr);
                a.addProperty("TotalDebit", dr);
                a.addProperty("TotalCredit", cr);
                r.add("Amounts", a);
                r.add("StudentVouchers", arrOf(vs.stream().map(PortalServer::out)));
            }
            case "GetAlerts" -> r.add("Alerts", arrOf(alerts(p).sorted(desc("Datex")).map(PortalServer::out)));
            case "GetAlertByGuid" -> {
                String g = guid(p, "alertGuid");
                r.add("Alert", out(alerts(p).filter(a -> s(a, "Guid").equals(g)).findFirst().orElseThrow(PortalServer::no)));
            }
            case "GetStudentExams" -> {
                ok(sec.equals(guid(p, "sectionGuid")));
                r.add("Exams", arrOf(exams(sec).filter(this::running).map(e -> exam(e, me, false))));
            }
            case "GetExamControls", "GetExamResultStructure" -> {
                boolean result = n.equals("GetExamResultStructure");
                JsonObject e = myExam(p, sec);
                ok(result ? shown(e, me) : at(e, "StartDate"));
                JsonArray cs = controls(e, me, result);
                r.add("ExamInfo", exam(e, me, result));
                r.add("ExamControls", cs);
            }
            case "ExamAnswerSave" -> {
                JsonObject e = myExam(p, sec), q = byGuid.get(guid(p, "qustionGuid")), w = w(me, s(e, "Guid"));
                ok(running(e) && !done(w) && q != null && s(e, "Guid").equals(s(q, "_exam")));
                String type = s(q, "Type");
                JsonArray a = new JsonArray();
                if (p.fb != null) {
                    ok(type.equals("AttachedFile"));
                    String fn = upload(p);
                    a.add(fn);
                    r.addProperty("FileName", fn);
                } else {
                    List<String> ts = list(p, "answerText");
                    List<String> items = objs(q.getAsJsonArray("Items")).map(i -> s(i, "Text")).toList();
                    ok(switch (type) {
                        case "OneChoice" -> ts.size() == 1 && items.containsAll(ts);
                        case "MultiChoice" -> !ts.isEmpty() && items.containsAll(ts);
                        case "FillInTheBlanks" -> ts.size() == 1 && !ts.get(0).isBlank();
                        case "Number" -> ts.size() == 1 && new BigDecimal(ts.get(0).trim()) != null; // throws when not a number
                        default -> false;
                    });
                    ts.forEach(a::add);
                }
                w.getAsJsonObject("answers").add(s(q, "Guid"), a);
            }
            case "UploadFileExam" -> {
                JsonObject e = myExam(p, sec), w = w(me, s(e, "Guid"));
                ok(running(e) && !done(w) && p.fb != null);
                w.addProperty("upload", upload(p));
            }
            case "FinishExam" -> {
                JsonObject e = myExam(p, sec), w = w(me, s(e, "Guid"));
                ok(at(e, "StartDate"));
                if (!done(w)) { w.addProperty("done", true); w.addProperty("finishedAt", System.currentTimeMillis()); }
            }
            case "GetStudentExamsResult" -> {
                ok(sec.equals(guid(p, "sectionGuid")));
                r.add("Exams", arrOf(exams(sec).filter(e -> shown(e, me)).map(e -> exam(e, me, true))));
            }
            default -> throw new Fail(0);
        }
        return 1;
    }

    private void login(JsonObject r, String token, String person) {
        r.addProperty("PersonType", 0);
        r.addProperty("Token", token);
        r.add("Student", out(byGuid.get(person)));
    }

    private Stream<JsonObject> copies(JsonObject m) { return objs(m.getAsJsonArray("_copies")); }

    private Stream<JsonObject> sent(String me) { return all("mails").filter(m -> !m.has("_deleted") && me.equals(s(m, "_from"))); }

    /** A mail list row: the recipient's copy c, or the sender's row when c is null. */
    private JsonObject row(JsonObject m, JsonObject c) {
        JsonObject o = out(m);
        String f = s(m, "_path");
        o.addProperty("From", name(s(m, "_from")));
        o.add("SubjectName", byGuid.get(s(m, "_subject")).get("SubjectName"));
        o.addProperty("sent", c == null);
        if (c == null) {
            o.addProperty("Guid", s(m, "_sentGuid"));
            o.add("ID", m.get("_sentId"));
            o.addProperty("To", String.join("، ", copies(m).map(t -> name(s(t, "to"))).toList()));
            o.addProperty("isRead", copies(m).anyMatch(t -> t.get("isRead").getAsBoolean()));
            o.addProperty("AttachedFile", f == null ? "" : base + f);
            o.add("archived", m.get("_sentArchived"));
        } else {
            o.add("Guid", c.get("Guid"));
            o.add("ID", c.get("ID"));
            o.addProperty("To", name(s(c, "to")));
            o.add("isRead", c.get("isRead"));
            o.addProperty("AttachedFile", f == null ? "" : f.substring(8));
            o.add("archived", c.get("archived"));
        }
        return o;
    }

    private Stream<JsonObject> subjects(String sec) { return all("subjects").filter(o -> sec.equals(s(o, "SectionGuid"))); }

    private JsonObject subject(JsonObject sub, boolean teachers) {
        JsonObject o = out(sub);
        if (teachers) o.add("Teachers", arrOf(els(sub.getAsJsonArray("_teachers")).map(t -> {
            JsonObject j = new JsonObject();
            j.add("Guid", t);
            j.addProperty("TeacherName", name(t.getAsString()));
            j.add("subjectGuid", sub.get("Guid"));
            return j;
        })));
        return o;
    }

    private Stream<JsonObject> alerts(P p) {
        JsonPrimitive t = new JsonPrimitive(Integer.parseInt(req(p, "personType")));
        return all("alerts").filter(a -> a.getAsJsonArray("_to").contains(t));
    }

    // ---- exams ----

    private Stream<JsonObject> exams(String sec) { return all("exams").filter(e -> sec.equals(s(e, "_section"))); }

    private JsonObject myExam(P p, String sec) {
        JsonObject e = byGuid.get(guid(p, "examGuid"));
        ok(e != null && sec.equals(s(e, "_section")) && (!p.containsKey("sectionGuid") || sec.equals(guid(p, "sectionGuid"))));
        return e;
    }

    private static boolean at(JsonObject e, String k) { return System.currentTimeMillis() >= e.get(k).getAsLong(); }

    private boolean running(JsonObject e) { return at(e, "StartDate") && !at(e, "EndDate"); }

    private boolean shown(JsonObject e, String me) { return e.has("_released") && (done(w(me, s(e, "Guid"))) || at(e, "EndDate")); }

    private static boolean done(JsonObject w) { return w.get("done").getAsBoolean(); }

    private JsonObject w(String me, String exam) {
        return work.computeIfAbsent(me + exam, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("done", false);
            o.add("answers", new JsonObject());
            return o;
        });
    }

    private String upload(P p) {
        String fn = UUID.randomUUID() + p.fn.replaceAll("^.*?(\\.[A-Za-z0-9]{1,8})?$", "$1");
        files.put("Content/ExamFiles/" + fn, new F(p.fb, p.ft != null ? p.ft : type(fn)));
        return fn;
    }

    private JsonObject exam(JsonObject e, String me, boolean result) {
        JsonObject o = out(e);
        o.addProperty("isActive", !result);
        o.addProperty("isDone", result || done(w(me, s(e, "Guid"))));
        o.addProperty("ShowResult", result);
        o.addProperty("Degree", result ? objs(e.getAsJsonArray("_questions")).map(q -> new BigDecimal(s(grade(q, answers(e, me, q)), "Degree")))
                .reduce(BigDecimal.ZERO, BigDecimal::add).stripTrailingZeros().toPlainString() : "0");
        if (!o.has("Note")) o.addProperty("Note", "");
        return o;
    }

    private JsonArray answers(JsonObject e, String me, JsonObject q) {
        JsonObject a = w(me, s(e, "Guid")).getAsJsonObject("answers");
        return a.has(s(q, "Guid")) ? a.getAsJsonArray(s(q, "Guid")) : new JsonArray();
    }

    private JsonArray controls(JsonObject e, String me, boolean reveal) {
        return arrOf(objs(e.getAsJsonArray("_questions")).map(q -> {
            JsonObject o = out(q);
            JsonArray a = answers(e, me, q), rd = new JsonArray();
            if (reveal) rd.add(grade(q, a));
            o.add("Answers", texts(a));
            o.add("CorrectAnswers", reveal ? texts(q.getAsJsonArray("_correct")) : new JsonArray());
            o.add("ResultDegrees", rd);
            return o;
        }));
    }

    private static JsonArray texts(JsonArray a) {
        return arrOf(strings(a).stream().map(t -> {
            JsonObject o = new JsonObject();
            o.addProperty("AnswerText", t);
            return o;
        }));
    }

    /** Grades one answer list: the question's mark when right, else 0; files take the seeded manual grade. */
    private static JsonObject grade(JsonObject q, JsonArray a) {
        String type = s(q, "Type");
        if (type.equals("AttachedFile") && q.has("_grade") && a.size() > 0) return q.getAsJsonObject("_grade");
        List<String> t = strings(a), c = strings(q.getAsJsonArray("_correct"));
        boolean right = t.size() > 0 && switch (type) {
            case "OneChoice" -> t.size() == 1 && c.contains(t.get(0));
            case "MultiChoice" -> new HashSet<>(t).equals(new HashSet<>(c));
            case "FillInTheBlanks" -> c.stream().anyMatch(x -> x.trim().equalsIgnoreCase(t.get(0).trim()));
            case "Number" -> c.stream().anyMatch(x -> new BigDecimal(x.trim()).compareTo(new BigDecimal(t.get(0).trim())) == 0);
            default -> false;
        };
        JsonObject g = new JsonObject();
        g.addProperty("Degree", right ? s(q, "QuestionMark") : "0");
        g.addProperty("ResultNote", type.equals("AttachedFile") ? "pending" : right ? "correct" : "wrong");
        return g;
    }

    // ---- news site ----

    private void news(HttpExchange x, String n, P p) throws IOException {
        if (n.equals("news.php")) {
            int size = d.has("newsPageSize") ? d.get("newsPageSize").getAsInt() : 10, page = num(one(p, "page"));
            List<JsonObject> l = all("news").filter(c -> c.get("_lang").getAsInt() == num(one(p, "lang"))).sorted(desc("date")).toList();
            int pages = Math.max(1, (l.size() + size - 1) / size);
            List<JsonObject> sub = page >= 1 && page <= pages ? l.subList((page - 1) * size, Math.min(l.size(), page * size)) : List.of();
            JsonObject o = new JsonObject();
            o.addProperty("page", Math.min(page, pages));
            o.addProperty("pages", pages);
            o.addProperty("count", sub.size());
            o.add("contents", arrOf(sub.stream().map(PortalServer::out)));
            json(x, o);
            return;
        }
        JsonObject c = all("news").filter(o -> o.get("id").getAsString().equals(one(p, "id"))).findFirst().orElse(null);
        if (c == null || !n.equals("details.php") && !n.equals("views.php")) send(x, 404, "text/plain", new byte[0]);
        else if (n.equals("details.php")) json(x, out(c));
        else {
            c.addProperty("views", c.get("views").getAsInt() + 1);
            send(x, 200, "text/plain; charset=utf-8", c.get("views").getAsString().getBytes(U));
        }
    }

    // ---- helpers ----

    private JsonArray arr(String k) {
        if (!d.has(k)) d.add(k, new JsonArray());
        return d.getAsJsonArray(k);
    }

    private Stream<JsonObject> all(String k) { return objs(arr(k)); }

    private static Stream<JsonElement> els(JsonArray a) { return StreamSupport.stream(a.spliterator(), false); }

    private static Stream<JsonObject> objs(JsonArray a) { return els(a).map(JsonElement::getAsJsonObject); }

    private static JsonArray arrOf(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static List<String> strings(JsonArray a) { return a == null ? List.of() : els(a).map(JsonElement::getAsString).toList(); }

    private static int each(Stream<JsonObject> s, Consumer<JsonObject> f) {
        List<JsonObject> l = s.toList();
        l.forEach(f);
        return l.size();
    }

    /** A copy without the "_" keys, which hold the stand-in's own state. */
    private static JsonObject out(JsonObject o) {
        JsonObject r = new JsonObject();
        o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy()); });
        return r;
    }

    private static Comparator<JsonObject> desc(String k) { return Comparator.comparingLong(o -> -o.get(k).getAsLong()); }

    private String name(String g) {
        JsonObject o = byGuid.get(g);
        return o == null ? null : s(o, o.has("TeacherName") ? "TeacherName" : "StudentFullName");
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String uuid(String s) { return UUID.nameUUIDFromBytes(s.getBytes(U)).toString(); }

    private static String dec(String s) { return URLDecoder.decode(s, U); }

    private static String m(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static String one(P p, String k) {
        List<String> l = p.get(k);
        return l == null ? null : l.get(0);
    }

    private static List<String> list(P p, String k) { return p.getOrDefault(k, List.of()); }

    private static String req(P p, String k) {
        String v = one(p, k);
        ok(v != null && !v.isBlank());
        return v;
    }

    private static boolean bool(P p, String k) { return Boolean.parseBoolean(req(p, k)); }

    private static String guid(P p, String k) { return UUID.fromString(req(p, k)).toString(); }

    private static void ok(boolean b) { if (!b) throw no(); }

    private static Fail no() { return new Fail(0); }

    private static String type(String f) {
        return switch (f.substring(f.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "pdf" -> "application/pdf";
            case "txt" -> "text/plain; charset=utf-8";
            default -> "application/octet-stream";
        };
    }
}
