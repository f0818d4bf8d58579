package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import schoolserver.SchoolServer.ApiError;
import schoolserver.SchoolServer.Upload;

/**
 * The school server stand-in's state (see SchoolServer) and its app.php actions. It is loaded from
 * seed.json, in which "@N" is the day N days from the start day (written yyyy-MM-dd), "@NTHH:mm"
 * that day at that hour (written yyyy-MM-dd'T'HH:mm:ss), and "media/..." or "pages/..." a URL under
 * the base URL. Answers use the keys of the app's Gson models; writes change what later reads return.
 */
final class SchoolData {

    private static final Pattern DAY = Pattern.compile("@([+-]?\\d+)(?:T(\\d\\d:\\d\\d))?");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The meal calendar's date format (the app parses it with this pattern). */
    private static final DateTimeFormatter DATE_TIME_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Set<String> ACTIONS = Set.of("auth", "logoff", "recovery", "pushdeviceidnotification", "profile",
            "configurationaccess", "mealservicetypes", "schedulelimit", "feedpublications2", "togglelike", "feedlikes",
            "feedcomments", "addcomment", "inbox", "sentitems", "messageid", "readmessage", "answermessage", "writemessage",
            "deletemessage", "contacts", "inboxnewmessagenumber", "notifications", "notificationid", "readnotification",
            "deletenotification", "absencesummary", "absences", "absencereasons", "absencejustify", "studentachievements",
            "assessments_tc", "dailymeals", "mealscalendar", "buymeal", "cancelmeal", "cardamount", "nexthomeworks",
            "allhomeworks", "homework", "documents", "clientaccount", "nexttests", "alltests", "lastaccess", "renrelor",
            "studentschedule", "meetingblocks", "markmeeting", "unmarkmeeting", "summaries");

    /** One meal of a student (a service on a day) with its menus and, when bought, the booking. */
    private static final class Meal {
        final String studentId;
        final LocalDate date;
        final JsonObject service;
        final String mealId;
        final List<JsonObject> menus = new ArrayList<>();
        String bookedMenuId;
        String buyId;
        double paid;
        boolean consumed = true;

        Meal(String studentId, LocalDate date, JsonObject service, String mealId) {
            this.studentId = studentId;
            this.date = date;
            this.service = service;
            this.mealId = mealId;
        }
    }

    private final String baseUrl;
    private final LocalDate today = LocalDate.now();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> students = new LinkedHashMap<>();
    private final Map<String, TreeMap<LocalDate, List<Meal>>> meals = new HashMap<>();
    private final Map<String, Meal> mealsByMenuId = new HashMap<>();
    private final Map<String, Meal> mealsByBuyId = new HashMap<>();
    /** Buy ids of bookings replaced by another menu: cancelling them again is a no-op. */
    private final Set<String> replacedBuyIds = new HashSet<>();
    private final Map<LocalDate, String> holidays = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The "media/..." files the seed names; those of other types than PNG and PDF are served as their name in text. */
    private final Set<String> seedMedia = new HashSet<>();
    private long nextId = 10000;

    SchoolData(JsonObject seed, String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = resolve(seed).getAsJsonObject();
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("id").getAsLong(), account.getAsJsonObject());
        }
        for (JsonElement student : seed.getAsJsonArray("students")) {
            students.put(student.getAsJsonObject().get("id").getAsString(), student.getAsJsonObject());
        }
        loadMeals(seed.getAsJsonObject("meals"));
    }

    // ---------------------------------------------------------------- dispatch

    JsonElement answer(Map<String, String> f, List<Upload> files) {
        String m = required(f, "m");
        if (!ACTIONS.contains(m)) {
            throw new ApiError(400, "unknown action: " + m);
        }
        if (m.equals("auth")) {
            return auth(f);
        }
        if (m.equals("recovery")) {
            String email = f.containsKey("auth") ? required(f, "auth") : required(f, "email");
            if (accountByEmail(email) == null) {
                throw new ApiError(404, "no account with the e-mail " + email);
            }
            return ok();
        }
        if (m.equals("logoff")) {
            // drops the session of the hash sent; an unknown or missing hash has nothing to drop
            sessions.remove(f.get("hash"));
            return ok();
        }
        Long session = sessions.get(f.get("hash"));
        if (session == null) {
            throw new ApiError(401, "no valid session: log in (m=auth) and send its hash");
        }
        JsonObject account = accounts.get(session);
        long accountId = session;
        switch (m) {
            case "pushdeviceidnotification":
                account.addProperty("device_id", required(f, "deviceid"));
                return ok();
            case "profile": {
                JsonObject answer = new JsonObject();
                answer.add("perfil", pick(account, "email", "nome", "foto", "telemovel", "notificacao1", "notificacao2", "notificacao3"));
                return answer;
            }
            case "configurationaccess": {
                JsonObject config = seed.getAsJsonObject("app_config").deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement id : array(account, "students")) {
                    list.add(pick(students.get(id.getAsString()), "id", "name", "thumb_url", "student_menus"));
                }
                config.add("students", list);
                return config;
            }
            case "mealservicetypes":
                return seed.get("meal_service_types");
            case "schedulelimit":
                return seed.get("schedule_limit");
            case "feedpublications2":
                return feedPage(accountId, intField(f, "page"), f.containsKey("itemsperpage") ? intField(f, "itemsperpage") : 6);
            case "togglelike": {
                JsonArray likes = post(f).getAsJsonArray("likes");
                JsonPrimitive me = new JsonPrimitive(accountId);
                boolean liked = !likes.remove(me);
                if (liked) {
                    likes.add(me);
                }
                JsonObject answer = ok();
                answer.addProperty("liked", liked);
                answer.addProperty("likes_count", likes.size());
                return answer;
            }
            case "feedlikes": {
                JsonArray answer = new JsonArray();
                for (JsonElement liker : post(f).getAsJsonArray("likes")) {
                    answer.add(author(liker.getAsLong()));
                }
                return answer;
            }
            case "feedcomments": {
                JsonArray answer = new JsonArray();
                for (JsonElement element : post(f).getAsJsonArray("comments")) {
                    JsonObject comment = element.getAsJsonObject();
                    JsonObject row = author(comment.get("author").getAsLong());
                    row.addProperty("author_id", comment.get("author").getAsString());
                    row.add("timestamp", comment.get("timestamp"));
                    row.add("comment", comment.get("comment"));
                    answer.add(row);
                }
                return answer;
            }
            case "addcomment": {
                JsonArray comments = post(f).getAsJsonArray("comments");
                JsonObject comment = new JsonObject();
                comment.addProperty("author", accountId);
                comment.addProperty("timestamp", now());
                comment.addProperty("comment", required(f, "comment"));
                comments.add(comment);
                return ok();
            }
            case "inbox":
            case "sentitems": {
                JsonArray answer = new JsonArray();
                for (JsonObject message : sortedDesc(box(accountId, m), "date")) {
                    boolean inbox = m.equals("inbox");
                    // a row shows the other party: the sender in the inbox, the recipient in sent items
                    JsonObject row = author(message.get(inbox ? "from" : "to").getAsLong());
                    row.add("id", message.get("id"));
                    row.add("subject", message.get("subject"));
                    row.add("date", message.get("date"));
                    row.addProperty("read", !inbox || message.get("read").getAsBoolean());
                    answer.add(row);
                }
                return answer;
            }
            case "messageid": {
                String box = f.getOrDefault("box", "inbox");
                JsonObject message = message(accountId, box, f);
                JsonObject detail = author(message.get("from").getAsLong());
                detail.add("id", message.get("id"));
                detail.add("subject", message.get("subject"));
                detail.add("body", message.get("body"));
                detail.add("date", message.get("date"));
                detail.addProperty("read", !box.equals("inbox") || message.get("read").getAsBoolean());
                detail.add("answersoptions", message.has("answersoptions") ? message.get("answersoptions") : new JsonArray());
                return detail;
            }
            case "readmessage":
                message(accountId, "inbox", f).addProperty("read", true);
                return ok();
            case "answermessage": {
                JsonObject message = message(accountId, "inbox", f);
                String body;
                if (f.containsKey("optionid")) {
                    JsonObject option = find(array(message, "answersoptions"), "id", required(f, "optionid"), "answer option");
                    message.add("answer", option.get("id"));
                    body = option.get("name").getAsString();
                } else {
                    body = required(f, "body");
                }
                message.addProperty("read", true);
                String subject = message.get("subject").getAsString();
                JsonObject reply = send(accountId, message.get("from").getAsLong(), subject.startsWith("Re:") ? subject : "Re: " + subject, body);
                JsonObject answer = ok();
                answer.add("id", reply.get("id"));
                return answer;
            }
            case "writemessage": {
                long to = longField(f, "id");
                if (!accounts.containsKey(to) || to == accountId) {
                    throw new ApiError(404, "unknown contact: " + to);
                }
                JsonObject message = send(accountId, to, required(f, "subject"), required(f, "body"));
                JsonObject answer = ok();
                answer.add("id", message.get("id"));
                return answer;
            }
            case "deletemessage": {
                String box = required(f, "box");
                message(accountId, box, f).addProperty(box.equals("inbox") ? "deleted_to" : "deleted_from", true);
                return ok();
            }
            case "contacts": {
                JsonArray answer = new JsonArray();
                for (JsonObject other : accounts.values()) {
                    if (other.get("id").getAsLong() != accountId) {
                        JsonObject contact = new JsonObject();
                        contact.add("id", other.get("id"));
                        contact.add("name", other.get("nome"));
                        answer.add(contact);
                    }
                }
                return answer;
            }
            case "inboxnewmessagenumber": {
                long unread = box(accountId, "inbox").stream().filter(message -> !message.get("read").getAsBoolean()).count();
                JsonObject answer = new JsonObject();
                answer.addProperty("number", unread);
                return answer;
            }
            case "notifications": {
                JsonArray answer = new JsonArray();
                for (JsonObject notification : sortedDesc(notifications(accountId), "data")) {
                    answer.add(pick(notification, "id", "title", "message", "data", "tipo", "read"));
                }
                return answer;
            }
            case "notificationid": {
                JsonObject notification = notification(accountId, f);
                JsonObject detail = pick(notification, "id", "title", "body");
                detail.add("timestamp", notification.get("data"));
                detail.add("media_items", notification.has("media_items") ? notification.get("media_items") : JsonNull.INSTANCE);
                return detail;
            }
            case "readnotification":
                notification(accountId, f).addProperty("read", true);
                return ok();
            case "deletenotification":
                seed.getAsJsonArray("notifications").remove(notification(accountId, f));
                return ok();
            case "absencesummary":
                return absenceSummary(student(f, account));
            case "absences":
                return array(student(f, account), "absences");
            case "absencereasons":
                return seed.get("absence_reasons");
            case "absencejustify":
                return justify(account, f, files);
            case "studentachievements":
                return assessment(student(f, account), required(f, "academic_year"));
            case "assessments_tc":
                return consent(student(f, account));
            case "dailymeals":
                return dailyMeals(student(f, account), dateField(f, "initialdate"), dateField(f, "enddate"));
            case "mealscalendar":
                return mealCalendar(student(f, account), dateField(f, "initialdate"), dateField(f, "enddate"));
            case "buymeal":
                return buyMeals(student(f, account), required(f, "menus"));
            case "cancelmeal":
                return cancelMeals(student(f, account), required(f, "menus"));
            case "cardamount":
                return new JsonPrimitive(String.format(Locale.ROOT, "%.2f", student(f, account).get("card_amount").getAsDouble()));
            case "nexthomeworks":
            case "allhomeworks": {
                JsonArray answer = new JsonArray();
                for (JsonElement homework : array(student(f, account), "homeworks")) {
                    if (m.equals("allhomeworks") || !dateOf(homework, "delivery_date").isBefore(today)) {
                        answer.add(homework(homework.getAsJsonObject()));
                    }
                }
                return answer;
            }
            case "homework":
                return homework(find(array(student(f, account), "homeworks"), "id", required(f, "homework_id"), "homework"));
            case "documents": {
                JsonObject student = student(f, account);
                String parent = f.get("parent_id");
                if (parent != null && !parent.isEmpty()) {
                    find(array(student, "documents"), "id", parent, "document folder");
                } else {
                    parent = null;
                }
                JsonArray answer = new JsonArray();
                for (JsonElement element : array(student, "documents")) {
                    JsonObject document = element.getAsJsonObject().deepCopy();
                    JsonElement parentId = document.remove("parent_id");
                    String parentText = parentId == null || parentId.isJsonNull() ? null : parentId.getAsString();
                    if (parent == null ? parentText == null : parent.equals(parentText)) {
                        answer.add(document);
                    }
                }
                return answer;
            }
            case "clientaccount": {
                String type = required(f, "type");
                if (!type.equals("card") && !type.equals("sales")) {
                    throw new ApiError(400, "type must be card or sales: " + type);
                }
                return student(f, account).getAsJsonObject("billing").get(type);
            }
            case "nexttests":
            case "alltests": {
                JsonArray answer = new JsonArray();
                for (JsonElement exam : array(student(f, account), "exams")) {
                    if (m.equals("alltests") || !dateOf(exam, "date").isBefore(today)) {
                        answer.add(exam);
                    }
                }
                return answer;
            }
            case "lastaccess":
                return inRange(array(student(f, account), "access_log"), "date_time", f, true);
            case "renrelor": {
                JsonObject student = student(f, account);
                LocalDate date = dateField(f, "date");
                JsonObject diary = new JsonObject();
                diary.add("name", student.get("name"));
                diary.addProperty("date", date.toString());
                diary.add("records", new JsonArray());
                for (JsonElement day : array(student, "diary")) {
                    if (dateOf(day, "date").equals(date)) {
                        diary.add("records", day.getAsJsonObject().get("records"));
                    }
                }
                return diary;
            }
            case "studentschedule":
                return timetable(student(f, account), dateField(f, "initialdate"), dateField(f, "enddate"));
            case "meetingblocks":
                return inRange(array(student(f, account), "meeting_slots"), "initial_date", f, false);
            case "markmeeting": {
                JsonObject slot = find(array(student(f, account), "meeting_slots"), "id", required(f, "idhorario"), "meeting slot");
                if (!dateField(f, "date").equals(dateOf(slot, "initial_date"))) {
                    throw new ApiError(400, "date does not match the slot's day");
                }
                if (slot.get("meeting_mark").getAsBoolean()) {
                    throw new ApiError(409, "meeting slot already booked");
                }
                if (dateOf(slot, "initial_date").isBefore(today)) {
                    throw new ApiError(409, "meeting slot is past");
                }
                slot.addProperty("meeting_mark", true);
                slot.addProperty("id_schedule", String.valueOf(nextId++));
                slot.addProperty("subject", f.getOrDefault("subject", ""));
                slot.addProperty("notes", f.getOrDefault("note", ""));
                JsonObject answer = ok();
                answer.add("id_schedule", slot.get("id_schedule"));
                return answer;
            }
            case "unmarkmeeting": {
                JsonObject slot = find(array(student(f, account), "meeting_slots"), "id_schedule", required(f, "idmeeting"), "meeting");
                if (dateOf(slot, "initial_date").isBefore(today)) {
                    throw new ApiError(409, "meeting is past");
                }
                slot.addProperty("meeting_mark", false);
                slot.add("id_schedule", JsonNull.INSTANCE);
                slot.addProperty("subject", "");
                slot.addProperty("notes", "");
                return ok();
            }
            case "summaries":
                return inRange(array(student(f, account), "summaries"), "date", f, true);
            default:
                throw new ApiError(400, "unknown action: " + m);
        }
    }

    /** Media (generated placeholders, files the seed names and uploaded files) and pages; null when there is no such file. */
    byte[] file(String path) {
        if (path.startsWith("/media/uploads/")) {
            return uploads.get(path.substring("/media/".length()));
        }
        if (path.startsWith("/pages/")) {
            JsonElement page = seed.getAsJsonObject("pages").get(path.substring("/pages/".length()));
            return page == null ? null : page.getAsString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("/media/") && path.endsWith(".png")) {
            return Placeholders.png(path);
        }
        if (path.startsWith("/media/") && path.endsWith(".pdf")) {
            return Placeholders.pdf(path.substring("/media/".length()));
        }
        if (seedMedia.contains(path.substring(1))) {
            return path.substring("/media/".length()).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    // ---------------------------------------------------------------- session and people

    private JsonObject auth(Map<String, String> f) {
        JsonObject account = accountByEmail(required(f, "auth"));
        if (account == null || !account.get("password").getAsString().equals(required(f, "pin"))) {
            throw new ApiError(401, "wrong e-mail or password");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hash = new StringBuilder();
        for (byte b : bytes) {
            hash.append(String.format("%02x", b));
        }
        sessions.put(hash.toString(), account.get("id").getAsLong());
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash.toString());
        answer.addProperty("status", "ok");
        return answer;
    }

    private JsonObject accountByEmail(String email) {
        for (JsonObject account : accounts.values()) {
            if (account.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    private JsonObject author(long accountId) {
        JsonObject person = accounts.get(accountId);
        JsonObject author = new JsonObject();
        author.add("author_name", person.get("nome"));
        author.add("author_picture", person.get("foto"));
        return author;
    }

    private JsonObject student(Map<String, String> f, JsonObject account) {
        String id = required(f, "id");
        if (!array(account, "students").contains(new JsonPrimitive(id))) {
            throw new ApiError(404, "unknown student: " + id);
        }
        return students.get(id);
    }

    // ---------------------------------------------------------------- feed, messages, notifications

    private JsonObject feedPage(long accountId, int page, int perPage) {
        if (page < 1 || perPage < 1) {
            throw new ApiError(400, "page and itemsperpage must be at least 1");
        }
        List<JsonObject> posts = sortedDesc(objects(seed.getAsJsonArray("feed")), "timestamp");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, posts.size()); i++) {
            JsonObject post = posts.get(i);
            JsonObject row = author(post.get("author").getAsLong());
            row.add("id", post.get("id"));
            row.add("body", post.get("body"));
            row.add("timestamp", post.get("timestamp"));
            row.addProperty("likes_count", post.getAsJsonArray("likes").size());
            row.addProperty("comments_count", post.getAsJsonArray("comments").size());
            row.addProperty("liked", post.getAsJsonArray("likes").contains(new JsonPrimitive(accountId)));
            row.add("media_items", post.get("media_items"));
            list.add(row);
        }
        JsonObject resume = new JsonObject();
        resume.addProperty("page", page);
        resume.addProperty("total_pages", (posts.size() + perPage - 1) / perPage);
        JsonObject answer = new JsonObject();
        answer.add("resume", resume);
        answer.add("posts", list);
        return answer;
    }

    private JsonObject post(Map<String, String> f) {
        return find(seed.getAsJsonArray("feed"), "id", required(f, "id"), "publication");
    }

    private List<JsonObject> box(long accountId, String box) {
        if (!box.equals("inbox") && !box.equals("sentitems")) {
            throw new ApiError(400, "box must be inbox or sentitems: " + box);
        }
        boolean inbox = box.equals("inbox");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : objects(seed.getAsJsonArray("messages"))) {
            if (message.get(inbox ? "to" : "from").getAsLong() == accountId && !message.has(inbox ? "deleted_to" : "deleted_from")) {
                list.add(message);
            }
        }
        return list;
    }

    private JsonObject message(long accountId, String box, Map<String, String> f) {
        String id = required(f, "id");
        for (JsonObject message : box(accountId, box)) {
            if (message.get("id").getAsString().equals(id)) {
                return message;
            }
        }
        throw new ApiError(404, "no message " + id + " in " + box);
    }

    private JsonObject send(long from, long to, String subject, String body) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId++);
        message.addProperty("from", from);
        message.addProperty("to", to);
        message.addProperty("subject", subject);
        message.addProperty("body", body);
        message.addProperty("date", now());
        message.addProperty("read", false);
        seed.getAsJsonArray("messages").add(message);
        return message;
    }

    private List<JsonObject> notifications(long accountId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject notification : objects(seed.getAsJsonArray("notifications"))) {
            if (notification.get("account").getAsLong() == accountId) {
                list.add(notification);
            }
        }
        return list;
    }

    private JsonObject notification(long accountId, Map<String, String> f) {
        String id = required(f, "id");
        for (JsonObject notification : notifications(accountId)) {
            if (notification.get("id").getAsString().equals(id)) {
                return notification;
            }
        }
        throw new ApiError(404, "unknown notification: " + id);
    }

    // ---------------------------------------------------------------- absences and assessment

    private JsonArray absenceSummary(JsonObject student) {
        JsonArray answer = new JsonArray();
        int row = 1;
        for (JsonElement element : array(student, "subjects")) {
            JsonObject subject = element.getAsJsonObject();
            JsonObject summary = pick(subject, "school_subject_id", "school_subject", "abbreviation", "max_count");
            summary.addProperty("id", row++);
            summary.addProperty("absence_type", "Faltas");
            summary.addProperty("absence_type_id", 0);
            summary.addProperty("is_equivalence", false);
            int justified = 0;
            int count = 0;
            boolean canJustify = false;
            JsonObject latest = null;
            for (JsonElement absenceElement : array(student, "absences")) {
                JsonObject absence = absenceElement.getAsJsonObject();
                if (absence.get("school_subject_id").getAsString().equals(subject.get("school_subject_id").getAsString())) {
                    count++;
                    justified += absence.get("is_justified").getAsBoolean() ? 1 : 0;
                    canJustify |= absence.get("can_justify").getAsBoolean();
                    if (latest == null || absence.get("start_time").getAsString().compareTo(latest.get("start_time").getAsString()) > 0) {
                        latest = absence;
                    }
                }
            }
            summary.addProperty("current_count", count);
            summary.addProperty("presence_justified", justified);
            summary.addProperty("presence_not_justified", count - justified);
            summary.addProperty("is_justified", justified == count);
            summary.addProperty("can_justify", canJustify);
            summary.add("start_time", latest == null ? JsonNull.INSTANCE : latest.get("start_time"));
            summary.add("end_time", latest == null ? JsonNull.INSTANCE : latest.get("end_time"));
            answer.add(summary);
        }
        return answer;
    }

    private JsonObject justify(JsonObject account, Map<String, String> f, List<Upload> files) {
        JsonObject reason = find(seed.getAsJsonArray("absence_reasons"), "id", required(f, "reason_id"), "absence reason");
        String text = f.getOrDefault("custom_reason", "").trim();
        if (reason.get("custom_reason").getAsBoolean() && text.isEmpty()) {
            throw new ApiError(400, "missing field: custom_reason");
        }
        List<JsonObject> absences = new ArrayList<>();
        for (String id : required(f, "ids").split(",")) {
            JsonObject found = null;
            for (JsonElement studentId : array(account, "students")) {
                for (JsonObject absence : objects(array(students.get(studentId.getAsString()), "absences"))) {
                    if (absence.get("id").getAsString().equals(id.trim())) {
                        found = absence;
                    }
                }
            }
            if (found == null) {
                throw new ApiError(404, "unknown absence: " + id);
            }
            if (!found.get("can_justify").getAsBoolean()) {
                throw new ApiError(409, "absence " + id + " cannot be justified");
            }
            absences.add(found);
        }
        JsonArray media = new JsonArray();
        for (Upload upload : files) {
            String name = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String key = "uploads/" + (nextId++) + "/" + name;
            uploads.put(key, upload.content);
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            boolean image = Set.of("png", "jpg", "jpeg", "gif").contains(extension);
            JsonObject item = new JsonObject();
            item.addProperty("media_url", baseUrl + "media/" + key);
            item.addProperty("thumb_url", image ? baseUrl + "media/" + key : null);
            item.addProperty("media_type", image ? "image" : extension);
            item.addProperty("name", upload.fileName);
            media.add(item);
        }
        for (JsonObject absence : absences) {
            absence.addProperty("is_justified", true);
            absence.addProperty("can_justify", false);
            absence.addProperty("absence_state", "Justificada");
            absence.addProperty("reason", reason.get("designation").getAsString() + (text.isEmpty() ? "" : ": " + text));
            absence.addProperty("reason_id", reason.get("id").getAsLong());
            JsonArray items = array(absence, "media_items");
            items.addAll(media);
            absence.add("media_items", items);
        }
        return ok();
    }

    private JsonObject assessment(JsonObject student, String year) {
        JsonObject assessment = student.getAsJsonObject("assessment");
        JsonObject answer = new JsonObject();
        if (assessment == null || !assessment.get("academic_year").getAsString().equals(year)) {
            answer.addProperty("grades_obs", "");
            answer.addProperty("error_message", "Sem avaliações no ano letivo " + year + ".");
            answer.add("grades", new JsonArray());
            answer.add("records", new JsonArray());
            return answer;
        }
        answer = pick(assessment, "grades_obs", "grades");
        answer.addProperty("error_message", "");
        JsonArray records = assessment.getAsJsonArray("records").deepCopy();
        for (JsonObject record : objects(records)) {
            for (JsonObject period : objects(record.getAsJsonArray("records_periods"))) {
                if (!period.get("seen").getAsBoolean()) {
                    // the document is only handed out after consent (assessments_tc)
                    period.add("media_item", JsonNull.INSTANCE);
                }
            }
        }
        answer.add("records", records);
        return answer;
    }

    /** Consent to the assessment records: every period becomes seen; answers the first one not seen yet. */
    private JsonElement consent(JsonObject student) {
        JsonObject first = null;
        JsonObject firstUnseen = null;
        JsonObject assessment = student.getAsJsonObject("assessment");
        for (JsonObject record : assessment == null ? List.<JsonObject>of() : objects(assessment.getAsJsonArray("records"))) {
            for (JsonObject period : objects(record.getAsJsonArray("records_periods"))) {
                first = first == null ? period : first;
                if (firstUnseen == null && !period.get("seen").getAsBoolean()) {
                    firstUnseen = period;
                }
                period.addProperty("seen", true);
            }
        }
        if (first == null) {
            throw new ApiError(404, "no assessment records");
        }
        return (firstUnseen != null ? firstUnseen : first).get("media_item");
    }

    // ---------------------------------------------------------------- meals

    private void loadMeals(JsonObject template) {
        for (JsonElement holiday : template.getAsJsonArray("holidays")) {
            holidays.put(today.plusDays(holiday.getAsJsonObject().get("day").getAsLong()), holiday.getAsJsonObject().get("name").getAsString());
        }
        for (JsonObject student : students.values()) {
            String studentId = student.get("id").getAsString();
            TreeMap<LocalDate, List<Meal>> days = new TreeMap<>();
            for (long day = template.get("from_day").getAsLong(); day <= template.get("to_day").getAsLong(); day++) {
                LocalDate date = today.plusDays(day);
                if (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY || holidays.containsKey(date)) {
                    continue;
                }
                List<Meal> dayMeals = new ArrayList<>();
                for (JsonObject service : objects(template.getAsJsonArray("services"))) {
                    Meal meal = new Meal(studentId, date, service, String.valueOf(nextId++));
                    for (JsonObject menuTemplate : objects(service.getAsJsonArray("menus"))) {
                        JsonObject menu = pick(menuTemplate, "menu_desc", "price", "calories");
                        // the menu's courses change from day to day: one of its variants
                        JsonArray variants = menuTemplate.getAsJsonArray("meal_items");
                        menu.add("meal_items", variants.get((int) (date.toEpochDay() % variants.size())));
                        menu.addProperty("menu_id", String.valueOf(nextId++));
                        meal.menus.add(menu);
                        mealsByMenuId.put(menu.get("menu_id").getAsString(), meal);
                    }
                    dayMeals.add(meal);
                }
                days.put(date, dayMeals);
            }
            meals.put(studentId, days);
            for (JsonObject booking : objects(array(student, "meal_bookings"))) {
                List<Meal> dayMeals = days.get(today.plusDays(booking.get("day").getAsLong()));
                for (Meal meal : dayMeals == null ? List.<Meal>of() : dayMeals) {
                    if (meal.service.get("service_id").getAsInt() == booking.get("service_id").getAsInt()) {
                        JsonObject menu = meal.menus.get(booking.get("menu").getAsInt());
                        meal.bookedMenuId = menu.get("menu_id").getAsString();
                        meal.buyId = String.valueOf(nextId++);
                        meal.paid = menu.get("price").getAsDouble();
                        meal.consumed = !booking.has("consumed") || booking.get("consumed").getAsBoolean();
                        mealsByBuyId.put(meal.buyId, meal);
                    }
                }
            }
        }
    }

    private String mealState(Meal meal, String menuId) {
        boolean booked = menuId.equals(meal.bookedMenuId);
        if (meal.date.isBefore(today)) {
            return booked ? (meal.consumed ? "consumed" : "not_consumed") : "not_available";
        }
        if (meal.date.equals(today)) {
            return booked ? "reserved" : "not_available";
        }
        return booked ? "reserved" : "can_buy";
    }

    /** A late change (within late_days of the meal) costs the penalty on top of the price. */
    private double penalty(Meal meal) {
        JsonObject template = seed.getAsJsonObject("meals");
        boolean late = meal.date.isAfter(today) && !meal.date.isAfter(today.plusDays(template.get("late_days").getAsLong()));
        return late ? template.get("late_penalty").getAsDouble() : 0;
    }

    private JsonArray dailyMeals(JsonObject student, LocalDate start, LocalDate end) {
        JsonArray answer = new JsonArray();
        checkRange(start, end);
        for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
            List<Meal> dayMeals = meals.get(student.get("id").getAsString()).get(date);
            if (dayMeals == null && !holidays.containsKey(date)) {
                continue;
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", date.atStartOfDay().format(DATE_TIME));
            day.addProperty("holiday", holidays.containsKey(date));
            day.addProperty("holiday_name", holidays.getOrDefault(date, ""));
            JsonArray services = new JsonArray();
            for (Meal meal : dayMeals == null ? List.<Meal>of() : dayMeals) {
                JsonObject service = pick(meal.service, "service_type", "service_type_desc", "service_id");
                JsonArray items = new JsonArray();
                double penalty = penalty(meal);
                for (JsonObject menu : meal.menus) {
                    JsonObject item = menu.deepCopy();
                    String menuId = menu.get("menu_id").getAsString();
                    item.addProperty("state", mealState(meal, menuId));
                    item.addProperty("buy_id", menuId.equals(meal.bookedMenuId) ? meal.buyId : null);
                    item.addProperty("meal_id", meal.mealId);
                    item.add("meal_desc", meal.service.get("meal_desc"));
                    item.addProperty("penalty", penalty > 0);
                    item.addProperty("penalty_value", penalty);
                    item.addProperty("change_allowed", meal.date.isAfter(today));
                    items.add(item);
                }
                service.add("service_items", items);
                services.add(service);
            }
            day.add("services", services);
            answer.add(day);
        }
        return answer;
    }

    private JsonArray mealCalendar(JsonObject student, LocalDate start, LocalDate end) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : dailyMeals(student, start, end)) {
            JsonObject day = element.getAsJsonObject();
            LocalDate date = dateOf(day, "date");
            JsonObject summary = pick(day, "holiday", "holiday_name");
            summary.addProperty("date", date.atStartOfDay(ZoneId.systemDefault()).format(DATE_TIME_OFFSET));
            JsonArray services = new JsonArray();
            for (JsonObject service : objects(day.getAsJsonArray("services"))) {
                JsonObject row = pick(service, "service_type_desc");
                row.addProperty("service_id", service.get("service_id").getAsString());
                row.addProperty("state", date.isAfter(today) ? "can_buy" : "not_available");
                row.add("menu_id", JsonNull.INSTANCE);
                for (JsonObject item : objects(service.getAsJsonArray("service_items"))) {
                    if (item.has("buy_id") && !item.get("buy_id").isJsonNull()) {
                        row.add("state", item.get("state"));
                        row.add("menu_id", item.get("menu_id"));
                    }
                }
                services.add(row);
            }
            summary.add("services", services);
            answer.add(summary);
        }
        return answer;
    }

    /** menus: comma-joined "a-b" pairs, b the menu_id to buy (a is the same menu_id, or the meal_id). */
    private JsonObject buyMeals(JsonObject student, String menus) {
        Map<Meal, JsonObject> wanted = new LinkedHashMap<>();
        double total = 0;
        for (String pair : menus.split(",")) {
            String[] parts = pair.trim().split("-");
            Meal meal = parts.length == 2 ? mealsByMenuId.get(parts[1]) : null;
            if (parts.length != 2 || (meal != null && !parts[0].equals(parts[1]) && !parts[0].equals(meal.mealId))) {
                throw new ApiError(400, "menus must be comma-joined menu_id-menu_id pairs: " + pair);
            }
            if (meal == null || !meal.studentId.equals(student.get("id").getAsString())) {
                throw new ApiError(404, "unknown menu: " + parts[1]);
            }
            if (!meal.date.isAfter(today)) {
                throw new ApiError(409, "the meal of " + meal.date + " can no longer be bought");
            }
            if (parts[1].equals(meal.bookedMenuId) || wanted.containsKey(meal)) {
                continue;
            }
            JsonObject menu = meal.menus.stream().filter(item -> item.get("menu_id").getAsString().equals(parts[1])).findFirst().get();
            wanted.put(meal, menu);
            total += menu.get("price").getAsDouble() + penalty(meal) - (meal.bookedMenuId != null ? meal.paid : 0);
        }
        if (total > student.get("card_amount").getAsDouble() + 1e-9) {
            throw new ApiError(409, "card balance too low");
        }
        for (Map.Entry<Meal, JsonObject> entry : wanted.entrySet()) {
            Meal meal = entry.getKey();
            if (meal.bookedMenuId != null) {
                replacedBuyIds.add(meal.buyId);
                mealsByBuyId.remove(meal.buyId);
                movement(student, "Troca de refeição " + meal.date, meal.paid, meal.buyId);
            }
            meal.bookedMenuId = entry.getValue().get("menu_id").getAsString();
            meal.buyId = String.valueOf(nextId++);
            meal.paid = entry.getValue().get("price").getAsDouble() + penalty(meal);
            mealsByBuyId.put(meal.buyId, meal);
            movement(student, "Compra de refeição " + meal.date, -meal.paid, meal.buyId);
        }
        return ok();
    }

    /** menus: comma-joined buy_ids; the refund is what was paid less the penalty of a late change. */
    private JsonObject cancelMeals(JsonObject student, String menus) {
        List<Meal> cancelled = new ArrayList<>();
        for (String buyId : menus.split(",")) {
            Meal meal = mealsByBuyId.get(buyId.trim());
            if (replacedBuyIds.contains(buyId.trim())) {
                continue;
            }
            if (meal == null || !meal.studentId.equals(student.get("id").getAsString())) {
                throw new ApiError(404, "unknown buy_id: " + buyId);
            }
            if (!meal.date.isAfter(today)) {
                throw new ApiError(409, "the meal of " + meal.date + " can no longer be cancelled");
            }
            cancelled.add(meal);
        }
        for (Meal meal : cancelled) {
            movement(student, "Anulação de refeição " + meal.date, Math.max(0, meal.paid - penalty(meal)), meal.buyId);
            mealsByBuyId.remove(meal.buyId);
            meal.bookedMenuId = null;
            meal.buyId = null;
            meal.paid = 0;
        }
        return ok();
    }

    /** Changes the card amount and puts the movement first in the card statement. */
    private void movement(JsonObject student, String type, double value, String buyId) {
        double balance = Math.round((student.get("card_amount").getAsDouble() + value) * 100) / 100.0;
        student.addProperty("card_amount", balance);
        JsonObject document = new JsonObject();
        document.addProperty("media_url", baseUrl + "media/recibo-" + buyId + ".pdf");
        document.addProperty("media_type", "pdf");
        document.addProperty("name", "recibo-" + buyId + ".pdf");
        JsonObject row = new JsonObject();
        row.addProperty("date", now());
        row.addProperty("code", "R" + buyId);
        row.add("document", document);
        row.addProperty("movement_type", type);
        row.addProperty("value", value);
        row.addProperty("balance", balance);
        JsonObject billing = student.getAsJsonObject("billing");
        JsonArray card = new JsonArray();
        card.add(row);
        card.addAll(billing.getAsJsonArray("card"));
        billing.add("card", card);
    }

    // ---------------------------------------------------------------- dated lists

    private JsonObject homework(JsonObject homework) {
        JsonObject answer = homework.deepCopy();
        answer.addProperty("has_attachments", array(homework, "documents").size() > 0);
        return answer;
    }

    private JsonArray timetable(JsonObject student, LocalDate start, LocalDate end) {
        JsonArray answer = new JsonArray();
        checkRange(start, end);
        for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
            int index = 0;
            for (JsonObject lesson : objects(array(student, "timetable"))) {
                index++;
                if (lesson.get("weekday").getAsInt() == date.getDayOfWeek().getValue()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", String.valueOf(date.toEpochDay() * 100 + index));
                    entry.add("title", lesson.get("title"));
                    entry.addProperty("initial_date", date + "T" + lesson.get("start").getAsString() + ":00");
                    entry.addProperty("end_date", date + "T" + lesson.get("end").getAsString() + ":00");
                    answer.add(entry);
                }
            }
        }
        return answer;
    }

    /**
     * The access log and the summaries are asked for up to the day after the last one shown, so
     * their enddate is exclusive; the other ranges end on their last day.
     */
    private static JsonArray inRange(JsonArray items, String key, Map<String, String> f, boolean endExclusive) {
        LocalDate start = dateField(f, "initialdate");
        LocalDate end = endExclusive ? dateField(f, "enddate").minusDays(1) : dateField(f, "enddate");
        JsonArray answer = new JsonArray();
        for (JsonElement item : items) {
            LocalDate date = dateOf(item, key);
            if (!date.isBefore(start) && !date.isAfter(end)) {
                answer.add(item);
            }
        }
        return answer;
    }

    private static void checkRange(LocalDate start, LocalDate end) {
        if (ChronoUnit.DAYS.between(start, end) > 400) {
            throw new ApiError(400, "date range longer than 400 days");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Puts the seed's relative days and URLs in place (see the class comment). */
    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            Matcher matcher = DAY.matcher(text);
            if (matcher.matches()) {
                LocalDate date = today.plusDays(Long.parseLong(matcher.group(1)));
                return new JsonPrimitive(matcher.group(2) == null ? date.toString() : date + "T" + matcher.group(2) + ":00");
            }
            if (text.startsWith("media/") || text.startsWith("pages/")) {
                if (text.startsWith("media/")) {
                    seedMedia.add(text);
                }
                return new JsonPrimitive(baseUrl + text);
            }
        }
        return element;
    }

    private String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    private static String required(Map<String, String> f, String name) {
        String value = f.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, "missing field: " + name);
        }
        return value;
    }

    private static int intField(Map<String, String> f, String name) {
        try {
            return Integer.parseInt(required(f, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "not a number in " + name);
        }
    }

    private static long longField(Map<String, String> f, String name) {
        try {
            return Long.parseLong(required(f, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "not a number in " + name);
        }
    }

    /** A request date: yyyy-MM-dd, or a longer ISO date-time read by its first 10 characters. */
    private static LocalDate dateField(Map<String, String> f, String name) {
        String value = required(f, name).trim();
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "not a yyyy-MM-dd date in " + name + ": " + value);
        }
    }

    private static LocalDate dateOf(JsonElement item, String key) {
        return LocalDate.parse(item.getAsJsonObject().get(key).getAsString().substring(0, 10));
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.has(key) ? from.get(key).deepCopy() : JsonNull.INSTANCE);
        }
        return to;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? new JsonArray() : element.getAsJsonArray();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> sortedDesc(List<JsonObject> list, String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        // newest first; of equal keys, the one added last
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject item) -> item.get(key).getAsString()).reversed());
        return sorted;
    }

    private static JsonObject find(JsonArray items, String key, String value, String what) {
        for (JsonObject item : objects(items)) {
            JsonElement element = item.get(key);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(value.trim())) {
                return item;
            }
        }
        throw new ApiError(404, "unknown " + what + ": " + value);
    }
}
