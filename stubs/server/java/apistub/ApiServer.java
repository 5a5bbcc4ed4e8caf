/*
 * Stand-in for the app's API server (HttpPath.BASE_URL), which can't be reached here. It answers
 * every path the app calls, with the form fields of api/service/*.java and JSON shaped for the
 * app's beans (Code 0 on success, else non-zero with a Chinese Message). State is loaded from
 * stubs/server/seed.json (relative to the project folder) and then lives in memory. It also serves
 * placeholder pictures (/img/NAME.png), uploaded avatars (/files/...) and report pages
 * (/report/ID.html). Not part of the app; the app reaches it through the system property
 * polestartest.api.url.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ps.zaq.polestartest.api.bean.test.PostSubmitRequestBean;
import com.ps.zaq.polestartest.core.AESCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiServer {

    public static final String SEED = "stubs/server/seed.json";
    private static final String OPTIONS = "ABCDEFGHI";

    // ---- seed shapes (field names as in seed.json) ----
    static class User {
        String UserID, SchoolNumber, StudentNumber, Password, State, RealName, VirtualName, Sex,
                BirthDate, Mobile, eMail, DeptName, UserType, HeadPhotoURL, BodyHeight, BodyWeight;
    }

    static class PaperClass {
        String PaperID, PaperName, Img, Remark, Introduction;
    }

    static class Question {
        String Id, Name, Img, Scale;
        List<List<Object>> Answers; // [answer name, score]
    }

    static class Paper {
        String PaperID, ClassID, PaperCode, PaperName, Img, Remark, Introduction;
        int TestCount;
        List<Question> Questions;
    }

    static class Banner {
        String BannerID, BannerTitle, BannerType, PaperID, Img;
    }

    static class Publish {
        String PublishID, PublishSubject, CreatedDate, ValidStartDate, ValidEndDate;
        List<String> Papers;
    }

    static class Seed {
        List<User> Users;
        Map<String, List<List<Object>>> Scales;
        List<PaperClass> Classes;
        List<Paper> Papers;
        List<Banner> Banners;
        List<Publish> Publishes;
    }

    /** One attempt at a paper: saved (unfinished) or finished. answers: questionId -> {answerId, start, end}. */
    static class Attempt {
        String id, userId, paperId, publishId, start, end, created;
        Map<String, String[]> answers;
        int score;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed seed;
    private final Map<String, Paper> papers = new LinkedHashMap<>();
    private final List<Attempt> saved = new ArrayList<>();
    private final List<Attempt> finished = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private int nextId = 1000;
    private HttpServer server;
    private ExecutorService executor;
    private String root;

    private ApiServer(Seed seed) {
        this.seed = seed;
        for (Paper p : seed.Papers) {
            papers.put(p.PaperID, p);
            for (int i = 0; i < p.Questions.size(); i++) {
                Question q = p.Questions.get(i);
                q.Id = p.PaperID + String.format("%02d", i + 1);
                if (q.Answers == null) {
                    q.Answers = seed.Scales.get(q.Scale);
                }
            }
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8201);
        System.out.println(server.baseUrl());
    }

    /** Loads the seed and serves on 127.0.0.1:port (0: any free port). */
    public static ApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            String text = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
            ApiServer api = new ApiServer(new Gson().fromJson(text, Seed.class));
            api.listen(port);
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    public String baseUrl() {
        return root + "api/";
    }

    /** Each feedback taken: Account, Feed, Mobile, time. */
    public List<String[]> feedback() {
        return feedback;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Object answer;
                synchronized (this) {
                    answer = api(path.substring(5), ex);
                }
                if (answer == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", picture(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                byte[] bytes = files.get(path.substring(7));
                send(ex, 200, bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "image/png" : "image/jpeg", bytes);
            } else if (path.startsWith("/report/") && path.endsWith(".html")) {
                String page;
                synchronized (this) {
                    page = report(path.substring(8, path.length() - 5));
                }
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** multipart/form-data: part name -> {file name or null, content as ISO-8859-1 text, one char a byte}. */
    private static Map<String, String[]> multipart(String contentType, byte[] body) {
        Map<String, String[]> parts = new HashMap<>();
        String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headersStart = at + delimiter.length() + 2; // after CRLF
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            if (text.startsWith("--", at + delimiter.length()) || next < 0) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            String headers = text.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            parts.put(name, new String[]{attribute(headers, "filename"), text.substring(headersEnd + 4, next)});
            at = next + 2;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    // ---- API ----

    private Object api(String name, HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> f = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? form(body) : new HashMap<>();
        switch (name) {
            case "User/PostLogin": {
                for (User u : seed.Users) {
                    if ((u.SchoolNumber + u.StudentNumber).equals(f.get("Account"))
                            && AESCrypt.encrypt(u.Password).equals(f.get("PWD"))) {
                        return userAnswer(u, "登录成功");
                    }
                }
                return fail("用户名或密码错误");
            }
            case "User/SetUserInfoForBC": {
                User u = user(f.get("UserID"));
                if (u == null) {
                    return fail("用户不存在");
                }
                u.Sex = f.getOrDefault("Sex", u.Sex);
                u.BirthDate = f.getOrDefault("BirthDate", u.BirthDate);
                u.BodyHeight = f.getOrDefault("BodyHeight", u.BodyHeight);
                u.BodyWeight = f.getOrDefault("BodyWeight", u.BodyWeight);
                u.RealName = f.getOrDefault("RealName", u.RealName);
                u.Mobile = f.getOrDefault("Mobile", u.Mobile);
                u.eMail = f.getOrDefault("eMail", u.eMail);
                return userAnswer(u, "保存成功");
            }
            case "User/PostSaveImage": {
                Map<String, String[]> parts = multipart(type, body);
                User u = user(parts.containsKey("UserID") ? new String(parts.get("UserID")[1]
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null);
                if (u == null || !parts.containsKey("File")) {
                    return fail("上传失败");
                }
                String fileName = parts.get("File")[0];
                String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                String stored = "avatar" + u.UserID + "_" + (nextId++) + ext;
                files.put(stored, parts.get("File")[1].getBytes(StandardCharsets.ISO_8859_1));
                u.HeadPhotoURL = "files/" + stored;
                return ok("上传成功", List.of(map("UserID", u.UserID, "HeadPhotoURL", url(u.HeadPhotoURL))));
            }
            case "User/PostFeedback":
                feedback.add(new String[]{f.get("Account"), f.get("Feed"), f.get("Mobile"), now()});
                return ok("提交成功，感谢您的反馈", null);
            case "User/PostUpdatePWDForBC": {
                for (User u : seed.Users) {
                    if ((u.SchoolNumber + u.StudentNumber).equals(f.get("Account"))) {
                        if (!u.Password.equals(f.get("OldPWD"))) {
                            break;
                        }
                        u.Password = f.get("NewPWD");
                        return ok("密码修改成功", null);
                    }
                }
                return fail("原密码错误");
            }
            case "Paper/PostHomeList": {
                String userId = f.get("UserID");
                List<Object> banners = new ArrayList<>();
                for (Banner b : seed.Banners) {
                    Paper p = b.PaperID == null ? null : papers.get(b.PaperID);
                    Map<String, Object> m = p == null ? new LinkedHashMap<>() : paperJson(p, userId, "0", 0);
                    m.putAll(map("OwnerShow_rowNum", String.valueOf(banners.size() + 1), "BannerID", b.BannerID,
                            "BannerTitle", b.BannerTitle, "Http", root, "BannerImgURL", url(b.Img), "BannerLinkURL", "",
                            "BannerType", b.BannerType, "PaperID", b.PaperID, "PaperContentURL", url(b.Img)));
                    banners.add(m);
                }
                List<Object> list = new ArrayList<>();
                for (Paper p : papers.values()) {
                    list.add(paperJson(p, userId, "0", list.size()));
                }
                return ok("成功", List.of(map("Banner", banners, "PaperClass", classes(),
                        "Paper", page(list, f))));
            }
            case "Paper/PostPaperList": {
                if ("0".equals(f.get("PaperID"))) {
                    return ok("成功", page(classes(), f));
                }
                List<Object> list = new ArrayList<>();
                for (Paper p : papers.values()) {
                    if (p.ClassID.equals(f.get("PaperID"))) {
                        list.add(paperJson(p, f.get("UserID"), "0", list.size()));
                    }
                }
                return ok("成功", page(list, f));
            }
            case "Paper/PostPaperState": {
                Paper p = papers.get(f.get("PaperID"));
                if (p == null) {
                    return fail("试卷不存在");
                }
                return ok("成功", List.of(paperJson(p, f.get("UserID"), publish(f.get("PublishID")), 0)));
            }
            case "Paper/PostPaperInfoForBC":
                return paperInfo(f.get("PaperID"), f.get("UserID"), "1".equals(f.get("IsTemp")), publish(f.get("PublishId")));
            case "Paper/PostSaveForBC":
            case "Paper/PostSubmitForBC":
                return saveOrSubmit(gson.fromJson(new String(body, StandardCharsets.UTF_8), PostSubmitRequestBean.class),
                        name.equals("Paper/PostSubmitForBC"));
            case "Paper/PostPaperReportTmpList":
            case "Paper/PostPaperReportList": {
                List<Attempt> source = name.equals("Paper/PostPaperReportList") ? finished : saved;
                List<Object> list = new ArrayList<>();
                for (int i = source.size() - 1; i >= 0; i--) {
                    Attempt a = source.get(i);
                    if (a.userId.equals(f.get("UserID"))) {
                        Map<String, Object> m = paperJson(papers.get(a.paperId), a.userId, a.publishId, list.size());
                        m.putAll(map("CreatedDate", a.created, "PaperResultID", a.id, "PublishID", a.publishId));
                        list.add(m);
                    }
                }
                return ok("成功", page(list, f));
            }
            case "Paper/PostPaperReportInfo": {
                Attempt a = find(finished, f.get("PaperResultId"));
                if (a == null) {
                    return fail("报告不存在");
                }
                Paper p = papers.get(a.paperId);
                return ok("成功", List.of(map("PaperResultId", a.id, "PaperId", p.PaperID, "PaperCode", p.PaperCode,
                        "PaperName", p.PaperName, "PublishId", a.publishId, "TesterId", a.userId,
                        "RealName", user(a.userId).RealName, "StartDateTime", a.start, "EndDateTime", a.end,
                        "CreatedDate", a.created, "PaperIniScore", String.valueOf(a.score),
                        "PaperReportURL", root + "report/" + a.id + ".html")));
            }
            case "Paper/PostPublicPaperList": {
                String userId = f.get("UserID");
                List<Object> list = new ArrayList<>();
                for (Publish pub : seed.Publishes) {
                    List<Object> items = new ArrayList<>();
                    for (String paperId : pub.Papers) {
                        boolean tested = false;
                        for (Attempt a : finished) {
                            tested |= a.userId.equals(userId) && a.paperId.equals(paperId) && a.publishId.equals(pub.PublishID);
                        }
                        Map<String, Object> m = paperJson(papers.get(paperId), userId, pub.PublishID, items.size());
                        m.putAll(map("IsTest", tested ? "1" : "0", "IsCanTest", tested ? "0" : "1"));
                        items.add(m);
                    }
                    list.add(map("PublishID", pub.PublishID, "PublishSubject", pub.PublishSubject,
                            "CreatedDate", pub.CreatedDate, "ValidStartDate", pub.ValidStartDate,
                            "ValidEndDate", pub.ValidEndDate, "List", items));
                }
                return ok("成功", list);
            }
            default:
                return null;
        }
    }

    private Object paperInfo(String paperId, String userId, boolean isTemp, String publishId) {
        Paper p = papers.get(paperId);
        if (p == null) {
            return fail("试卷不存在");
        }
        Attempt a = isTemp ? savedAttempt(userId, paperId, publishId) : null;
        Map<String, String[]> answers = a == null ? new HashMap<>() : a.answers;
        List<Object> questions = new ArrayList<>();
        for (int i = 0; i < p.Questions.size(); i++) {
            Question q = p.Questions.get(i);
            String[] chosen = answers.get(q.Id);
            List<Object> answerList = new ArrayList<>();
            for (int k = 0; k < q.Answers.size(); k++) {
                String answerId = q.Id + (k + 1);
                answerList.add(map("AnswerId", answerId, "AnswerOptions", String.valueOf(OPTIONS.charAt(k)),
                        "AnswerName", q.Answers.get(k).get(0), "AnswerChecked", chosen != null && chosen[0].equals(answerId),
                        "LineNumber", k + 1, "AnswerType", 0, "AnsOptionType", 0));
            }
            questions.add(map("QuestionId", q.Id, "QuestionNumber", i + 1, "QuestionLineNumber", i + 1,
                    "QuestionName", q.Name, "QuestionImgPath", url(q.Img), "QuestionType", 1, "IsMultiSelect", 0,
                    "StartDateTime", chosen == null ? null : chosen[1], "EndDateTime", chosen == null ? null : chosen[2],
                    "AnswerList", answerList));
        }
        Publish pub = null;
        for (Publish candidate : seed.Publishes) {
            pub = candidate.PublishID.equals(publishId) ? candidate : pub;
        }
        User u = user(userId);
        return ok("成功", List.of(map("PaperId", p.PaperID, "PPaperId", p.ClassID, "PaperCode", p.PaperCode,
                "PaperName", p.PaperName, "PaperGuide", p.Remark, "PaperIntroduction", p.Introduction,
                "PaperCover", url(p.Img), "TestState", String.valueOf(answers.size()),
                "PaperResultId", a == null ? String.valueOf(nextId++) : a.id, "PublishId", publishId,
                "PublishSubject", pub == null ? "" : pub.PublishSubject, "PaperTestProgress", answers.size(),
                "TesterId", userId, "RealName", u == null ? "" : u.RealName, "StartDateTime", a == null ? null : a.start,
                "TimeLimit", 0, "LineNumber", 0, "QuestionList", questions)));
    }

    private Object saveOrSubmit(PostSubmitRequestBean b, boolean submit) {
        Paper p = papers.get(b.getPaperId());
        if (p == null) {
            return fail("试卷不存在");
        }
        Attempt a = new Attempt();
        a.id = b.getPaperResultId() == null || b.getPaperResultId().isEmpty() ? String.valueOf(nextId++) : b.getPaperResultId();
        a.userId = b.getTesterId();
        a.paperId = p.PaperID;
        a.publishId = publish(b.getPublishId());
        a.start = b.getStartDateTime();
        a.end = b.getEndDateTime();
        a.created = now();
        a.answers = readTmpResult(p, b.getTmpResult());
        if (submit && a.answers.size() < p.Questions.size()) {
            return fail("还有题目未作答，请答完全部题目后再提交");
        }
        Attempt old = savedAttempt(a.userId, a.paperId, a.publishId);
        saved.remove(old);
        if (!submit) {
            saved.add(a);
            return ok("保存成功", null);
        }
        for (Question q : p.Questions) {
            String answerId = a.answers.get(q.Id)[0];
            a.score += ((Number) q.Answers.get(Integer.parseInt(answerId.substring(q.Id.length())) - 1).get(1)).intValue();
        }
        finished.add(a);
        p.TestCount++;
        return ok("提交成功", null);
    }

    /**
     * TmpResult as TestActivity writes it: per question ";questionId|answerId|start|end||0", the
     * answerId left out when nothing is checked.
     */
    private static Map<String, String[]> readTmpResult(Paper p, String tmpResult) {
        Map<String, String[]> answers = new LinkedHashMap<>();
        for (String record : tmpResult == null ? new String[0] : tmpResult.split(";")) {
            String[] fields = record.split("\\|", -1);
            if (fields.length != 6) {
                continue;
            }
            for (Question q : p.Questions) {
                if (q.Id.equals(fields[0]) && fields[1].startsWith(q.Id)
                        && fields[1].length() > q.Id.length()
                        && Integer.parseInt(fields[1].substring(q.Id.length())) <= q.Answers.size()) {
                    answers.put(q.Id, new String[]{fields[1], fields[2], fields[3]});
                }
            }
        }
        return answers;
    }

    // ---- JSON pieces ----

    private Map<String, Object> userAnswer(User u, String message) {
        Map<String, Object> data = map("UserID", u.UserID, "RealName", u.RealName, "Mobile", u.Mobile,
                "eMail", u.eMail, "DeptName", u.DeptName, "Sex", u.Sex, "BirthDate", u.BirthDate,
                "UserType", u.UserType, "HeadPhotoURL", url(u.HeadPhotoURL), "BodyHeight", u.BodyHeight,
                "BodyWeight", u.BodyWeight, "State", u.State, "VirtualName", u.VirtualName);
        return ok(message, AESCrypt.encrypt(gson.toJson(List.of(data))));
    }

    /** A paper in the shape the list beans share; TestState is the answered count of this user's saved attempt. */
    private Map<String, Object> paperJson(Paper p, String userId, String publishId, int row) {
        Attempt a = savedAttempt(userId, p.PaperID, publishId);
        String className = "";
        for (PaperClass c : seed.Classes) {
            className = c.PaperID.equals(p.ClassID) ? c.PaperName : className;
        }
        return map("OwnerShow_rowNum", String.valueOf(row + 1), "PaperID", p.PaperID, "PaperCode", p.PaperCode,
                "PaperName", p.PaperName, "LineNumber", String.valueOf(row + 1), "Remark", p.Remark,
                "Introduction", p.Introduction, "Money", "0", "QuestionCount", String.valueOf(p.Questions.size()),
                "FavoriteState", "0", "TestCount", String.valueOf(p.TestCount),
                "TestState", String.valueOf(a == null ? 0 : a.answers.size()), "PaperCoverURL", url(p.Img),
                "PaperContentURL", url(p.Img), "PaperRecommend", className);
    }

    private List<Object> classes() {
        List<Object> list = new ArrayList<>();
        for (PaperClass c : seed.Classes) {
            list.add(map("OwnerShow_rowNum", String.valueOf(list.size() + 1), "PaperID", c.PaperID,
                    "PaperName", c.PaperName, "LineNumber", String.valueOf(list.size() + 1), "Remark", c.Remark,
                    "Introduction", c.Introduction,
                    "PaperCoverURL", url(c.Img), "PaperContentURL", url(c.Img)));
        }
        return list;
    }

    private static List<Object> page(List<Object> list, Map<String, String> f) {
        int count = Integer.parseInt(f.get("PageCount"));
        int from = Math.min(list.size(), Integer.parseInt(f.get("PageIndex")) * count);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    private static Map<String, Object> ok(String message, Object data) {
        return map("Code", 0, "Message", message, "Data", data);
    }

    private static Map<String, Object> fail(String message) {
        return map("Code", 1, "Message", message);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : root + path;
    }

    private User user(String userId) {
        for (User u : seed.Users) {
            if (u.UserID.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private Attempt savedAttempt(String userId, String paperId, String publishId) {
        for (Attempt a : saved) {
            if (a.userId.equals(userId) && a.paperId.equals(paperId) && a.publishId.equals(publishId)) {
                return a;
            }
        }
        return null;
    }

    private static Attempt find(List<Attempt> attempts, String id) {
        for (Attempt a : attempts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The app sends "", "0" or nothing when a paper is taken outside a publish. */
    private static String publish(String publishId) {
        return publishId == null || publishId.isEmpty() ? "0" : publishId;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- pages and pictures ----

    private String report(String resultId) {
        Attempt a = find(finished, resultId);
        if (a == null) {
            return null;
        }
        Paper p = papers.get(a.paperId);
        User u = user(a.userId);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>测评报告</title></head>"
                + "<body style=\"font-family:sans-serif;padding:12px\">");
        html.append("<h2>").append(esc(p.PaperName)).append(" 测评报告</h2>")
                .append("<p>姓名：").append(esc(u == null ? "" : u.RealName)).append("</p>")
                .append("<p>完成时间：").append(esc(a.created)).append("</p>")
                .append("<p>总分：").append(a.score).append("</p><ol>");
        for (Question q : p.Questions) {
            String answerId = a.answers.get(q.Id)[0];
            int k = Integer.parseInt(answerId.substring(q.Id.length())) - 1;
            html.append("<li><p>").append(esc(q.Name)).append("</p><p>作答：").append(OPTIONS.charAt(k)).append(". ")
                    .append(esc(String.valueOf(q.Answers.get(k).get(0)))).append("</p></li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A placeholder: one filled circle on a light ground, in a colour taken from the name. */
    private synchronized byte[] picture(String name) throws IOException {
        byte[] png = pictures.get(name);
        if (png == null) {
            float hue = (name.hashCode() & 0xffff) / 65536f;
            BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.getHSBColor(hue, 0.12f, 0.97f));
            g.fillRect(0, 0, 320, 200);
            g.setColor(Color.getHSBColor(hue, 0.6f, 0.85f));
            g.fillOval(100, 40, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            pictures.put(name, png);
        }
        return png;
    }
}
