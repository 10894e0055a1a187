package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in server: its whole state, in memory. Reference data (countries, cities,
 * categories, ...) comes from data.json beside this class.
 */
public class Store {

    /** A member's account and profile. */
    public static class Member {
        public final String memberId = UUID.randomUUID().toString();
        public final String userId = UUID.randomUUID().toString();
        public String username;
        public String password;
        public String mobile;
        public int phoneCodeCountryId;
        public int genderId;
        public Date birthDate;
        public String fullName;
        public String profileImageUrl;
        public long dapits;
        public boolean twoFactor;
        public boolean mustSelectCategory = true;
        public boolean showRegistrationGift = true;
        /** True until this year's birthday gift is taken (GetBirthdayGift). */
        public boolean showBirthdayGift = true;
        /** The member's page (own posts); managers post on it too. */
        public final long pageId = SEQUENCE.incrementAndGet();
        public String bio, job, email, notificationKey, signature, bannerImageUrl;
        public Integer countryId, provinceId, cityId, gradeId;
        public boolean verified, incomingMessagesDisabled, deleted;
        public final List<Avatar> avatars = new ArrayList<>();
        /** Which personal fields others see (ProfilePrivacyObj keys). */
        public final JsonObject privacy = flags("name", "bio", "gender", "phone", "email", "grade", "birthdate", "job",
                "location", "skills", "favouriteCategories");
        public final JsonObject notificationSettings = flags("newFollowerNotification", "pollNotification",
                "tokenTransactionNotification", "replytoCommentEmail", "replytoCommentNotification", "commentforPostEmail",
                "commentforPostNotification", "newFollowerEmail");
        /** Visibility types (1 everyone, 2 followers, 3 nobody). */
        public int profileImageVisibility = 1, followerVisibility = 1, followingVisibility = 1, tokenVisibility = 1;
        public final List<Integer> skills = new ArrayList<>();
        public final java.util.Set<Integer> favouriteCategories = new java.util.LinkedHashSet<>();
        /** Member ids this member follows, oldest first. */
        public final java.util.Set<String> followings = new java.util.LinkedHashSet<>();
        /** Member ids whose new posts notify this member. */
        public final java.util.Set<String> notifyOf = new java.util.HashSet<>();
        /** What this member blocks of others, by their member id. */
        public final Map<String, Block> blocks = new HashMap<>();
        public final List<Collection> postCollections = new ArrayList<>();
        public final List<Collection> commentCollections = new ArrayList<>();
        public final List<Collection> followingCollections = new ArrayList<>();
        /** One-time rewards already paid (profile completion steps). */
        public final java.util.Set<String> rewards = new java.util.HashSet<>();
        public final List<Transaction> transactions = new ArrayList<>();
        public final List<Purchase> purchases = new ArrayList<>();
        public Verification verification;
        /** The newest notification id this member has seen in the list. */
        public long notificationsSeen;

        private static JsonObject flags(String... names) {
            JsonObject flags = new JsonObject();
            for (String name : names)
                flags.addProperty(name, true);
            return flags;
        }

        public Block block(String memberId) {
            return blocks.getOrDefault(memberId, Block.NONE);
        }

        /** The user-info object of splash and log-in answers. */
        JsonObject userInfo() {
            JsonObject info = new JsonObject();
            info.addProperty("userId", userId);
            info.addProperty("memberId", memberId);
            info.addProperty("username", username);
            info.addProperty("accountId", username);
            info.addProperty("fullName", fullName);
            info.addProperty("name", fullName);
            info.addProperty("profileImageUrl", profileImageUrl);
            info.addProperty("profileImageThumbUrl", profileImageUrl);
            return info;
        }
    }

    /** Ids of everything the store numbers (pages, comments, groups, messages, files...). */
    static final java.util.concurrent.atomic.AtomicLong SEQUENCE = new java.util.concurrent.atomic.AtomicLong();

    public static long nextId() {
        return SEQUENCE.incrementAndGet();
    }

    public static class Avatar {
        public final int imageId = (int) nextId();
        public final String url;

        public Avatar(String url) {
            this.url = url;
        }
    }

    /** The four block kinds one member can set on another (BlockType 2, 3, 1, 4). */
    public static class Block {
        static final Block NONE = new Block();
        public boolean post, message, member, mute;
    }

    /** A named list owned by a member: bookmarked post ids, comment ids or followed member ids. */
    public static class Collection {
        public final int id = (int) nextId();
        public String title;
        /** Newest first. */
        public final List<String> items = new ArrayList<>();

        public Collection(String title) {
            this.title = title;
        }
    }

    /** A Dapit movement; its type names a title and a group in data.json's dapitTransactionTypes. */
    public static class Transaction {
        public final String type;
        public final long amount;
        public final Date date = new Date();

        Transaction(String type, long amount) {
            this.type = type;
            this.amount = amount;
        }
    }

    public static class Purchase {
        public final long dapits, price;
        public final Date date = new Date();

        public Purchase(long dapits, long price) {
            this.dapits = dapits;
            this.price = price;
        }
    }

    public static class Transfer {
        public final Member from, to;
        public final long amount;
        public final Date date = new Date();

        Transfer(Member from, Member to, long amount) {
            this.from = from;
            this.to = to;
            this.amount = amount;
        }
    }

    public static class Verification {
        public final String code = Long.toString(nextId() + 100000, 36).toUpperCase();
        public final Date date = new Date();
        public String selfieUrl, documentUrl, adminResponse;
        /** VerificationRequestStatus: 0 not read, 1 read, 2 accepted, 3 rejected. */
        public int status;
    }

    /** A member allowed to post on another member's page with some publish types. */
    public static class Manager {
        public final long id = nextId();
        public final Member owner, member;
        public final java.util.Set<Integer> publishTypes = new java.util.TreeSet<>();

        Manager(Member owner, Member member) {
            this.owner = owner;
            this.member = member;
        }
    }

    /** An uploaded file of a post, comment or message. */
    public static class Upload {
        public final int id = (int) nextId();
        /** 1 image, 2 video, 3 audio, 4 attachment, 5 GIF. */
        public final int typeId;
        public final String url, name, contentType;
        public final long size;

        Upload(int typeId, String url, String name, String contentType, long size) {
            this.typeId = typeId;
            this.url = url;
            this.name = name;
            this.contentType = contentType;
            this.size = size;
        }
    }

    public static class PollOption {
        public final long id = nextId();
        public String text;

        PollOption(String text) {
            this.text = text;
        }
    }

    public static class Post {
        public final String postId = UUID.randomUUID().toString();
        public final Date entry = new Date();
        /** The page owner, and the manager who posted on the owner's page (or null). */
        public Member owner, manager;
        public int typeId, publishTypeId = 1, awardStatus = 3, blockedAward, paidAward, viewCount;
        public Integer categoryId, ageFrom, ageTo;
        public String title, description, linkUrl;
        public boolean commentsAllowed = true, donationsAllowed = true, womanContent, includeSignature, showPollResult;
        public boolean disabled, deleted;
        public Date autoPublish, autoExpire;
        public Double locationX, locationY;
        public final List<PollOption> options = new ArrayList<>();
        /** Voter member id to option id. */
        public final Map<String, Long> votes = new LinkedHashMap<>();
        public final List<Upload> media = new ArrayList<>();
        public final List<Upload> attachments = new ArrayList<>();
        public final java.util.Set<String> viewers = new java.util.HashSet<>();
        /** Donor member id to the Dapits given, in the order of first donation. */
        public final Map<String, Long> donations = new LinkedHashMap<>();
        /** Members who turned this post's notifications on. */
        public final java.util.Set<String> notify = new java.util.HashSet<>();
        /** Members already paid the post's gift (poll answer or advertisement view). */
        public final java.util.Set<String> gifted = new java.util.HashSet<>();

        public long donationSum() {
            long sum = 0;
            for (long amount : donations.values())
                sum += amount;
            return sum;
        }
    }

    public static class Comment {
        public final long commentId = nextId();
        public final Date entry = new Date();
        public Post post;
        public Member member;
        public String text;
        public boolean newIdea, deleted;
        /** The replied comment, and the top-level comment of the thread (null for a top-level one). */
        public Long referenceId, levelOneId;
        public Upload image;
        public final java.util.Set<String> likes = new java.util.LinkedHashSet<>();
        public final java.util.Set<String> notify = new java.util.HashSet<>();
    }

    public static class Group {
        public final long groupId = nextId();
        public String title, description, avatarUrl;
        public String linkId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        public boolean historyOn = true, active = true, privateChat, deleted;
        /** The creator; for a private chat, also the other member (partner). */
        public Member creator, partner;
        /** Current members by member id, in joining order. */
        public final Map<String, GroupMember> members = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
    }

    public static class GroupMember {
        public final Member member;
        /** The read range, and the first message this member may see (history off). */
        public long firstRead, lastRead, visibleFrom;
        public boolean muted;

        GroupMember(Member member) {
            this.member = member;
        }
    }

    public static class Message {
        public final long messageId = nextId();
        public Date sent = new Date();
        public Group group;
        /** ChatMessageType 1..7. */
        public int type = 1;
        public Member sender, receiver;
        public String text;
        public Long replyTo;
        public Upload file;
        public boolean deleted;
    }

    public static class Notification {
        public final long id = nextId();
        public final Date date = new Date();
        public final Member to, actor;
        public final int typeId;
        public final String postId, text;

        Notification(Member to, Member actor, int typeId, String postId, String text) {
            this.to = to;
            this.actor = actor;
            this.typeId = typeId;
            this.postId = postId;
            this.text = text;
        }
    }

    /** A report (reportTypeId 1..4), feedback or contact-us message as received. */
    public static class Report {
        public final Date date = new Date();
        public final Member from;
        public final String kind, target, text;
        public final int reasonId;
        public final List<String> files = new ArrayList<>();

        Report(Member from, String kind, String target, int reasonId, String text) {
            this.from = from;
            this.kind = kind;
            this.target = target;
            this.reasonId = reasonId;
            this.text = text;
        }
    }

    final StandInServer server;
    public final JsonObject data;
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Tokens tokens = new Tokens();
    public final SmsCodes sms = new SmsCodes();
    public final Files files = new Files();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final List<Manager> managers = new ArrayList<>();
    /** Reports, feedback and contact-us messages, for the admins (and tests) to read. */
    public final List<Report> reports = new ArrayList<>();
    /** Apps whose VersionCode is below this are told they must update. */
    public int minimumVersionCode = 1;

    Store(StandInServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public Member byUsername(String username) {
        for (Member member : members.values())
            if (member.username.equalsIgnoreCase(username))
                return member;
        return null;
    }

    public Member byMobile(String mobile) {
        for (Member member : members.values())
            if (mobile.equals(member.mobile))
                return member;
        return null;
    }

    /** A member by id, or null when unknown or deleted. */
    public Member byId(String memberId) {
        Member member = memberId == null ? null : members.get(memberId);
        return member == null || member.deleted ? null : member;
    }

    /** A number from data.json's "rules" (prices, rewards, limits beyond the splash's). */
    public long rule(String name) {
        return data.getAsJsonObject("rules").get(name).getAsLong();
    }

    /** Adds (or with a negative amount takes) Dapits and records the movement. */
    public void pay(Member member, long amount, String type) {
        if (amount == 0)
            return;
        member.dapits += amount;
        member.transactions.add(new Transaction(type, amount));
    }

    public void transfer(Member from, Member to, long amount) {
        pay(from, -amount, "transferSent");
        pay(to, amount, "transferReceived");
        transfers.add(new Transfer(from, to, amount));
    }

    /** Keeps an uploaded part; its type comes from its MIME type (GIFs are type 5 only where allowed). */
    public Upload upload(Multipart.Part part, boolean gifAllowed) {
        String type = part.contentType;
        if (type == null || type.isEmpty() || type.startsWith("application/octet-stream"))
            type = java.net.URLConnection.guessContentTypeFromName(part.fileName == null ? "" : part.fileName);
        if (type == null)
            type = "application/octet-stream";
        int typeId = type.equals("image/gif") && gifAllowed ? 5 : type.startsWith("image/") ? 1
                : type.startsWith("video/") ? 2 : type.startsWith("audio/") ? 3 : 4;
        return new Upload(typeId, files.save(part), part.fileName == null ? "file" : part.fileName, type, part.data.length);
    }

    /**
     * Creates a notification (NotificationTypeId) unless it goes to the actor, the receiver blocks
     * or mutes the actor, or the receiver's settings turn that kind off.
     */
    public void notify(Member to, Member actor, int typeId, Post post, String text) {
        if (to == null || to.deleted || actor == to)
            return;
        Block block = to.block(actor.memberId);
        if (block.member || block.mute)
            return;
        String setting = typeId == 5 ? "newFollowerNotification" : typeId == 9 ? "pollNotification"
                : typeId == 4 || typeId == 12 ? "tokenTransactionNotification" : typeId == 7 ? "replytoCommentNotification"
                : typeId == 6 ? "commentforPostNotification" : null;
        if (setting != null && !to.notificationSettings.get(setting).getAsBoolean())
            return;
        notifications.add(new Notification(to, actor, typeId, post == null ? null : post.postId, text));
    }

    /** A reference-data list in the asked language: each item's "title" object gives its text. */
    public JsonArray list(String name, String language) {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet())
                if (entry.getValue().isJsonObject() && entry.getValue().getAsJsonObject().has("en"))
                    item.add(entry.getKey(), entry.getValue().getAsJsonObject().get(language));
            out.add(item);
        }
        return out;
    }

    /** Access tokens (signed, with an expiry) and refresh tokens (random, rotated on use). */
    public static class Tokens {
        private final byte[] secret = new byte[32];
        private final Map<String, Member> refreshTokens = new HashMap<>();
        private final Map<String, Member> byId = new HashMap<>();
        private final java.util.Set<String> revoked = new java.util.HashSet<>();
        /** How long an access token lasts. */
        public long accessTokenLifetimeMillis = 60 * 60 * 1000;

        Tokens() {
            new SecureRandom().nextBytes(secret);
        }

        String accessToken(Member member) {
            byId.put(member.memberId, member);
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
            String payload = encoder.encodeToString(("{\"sub\":\"" + member.memberId + "\",\"exp\":"
                    + (System.currentTimeMillis() + accessTokenLifetimeMillis) + ",\"jti\":\"" + UUID.randomUUID() + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
            return header + "." + payload + "." + sign(header + "." + payload);
        }

        /** The member of a valid access token; null when it is forged, expired or revoked. */
        Member memberOfAccessToken(String token) {
            String[] pieces = token.split("\\.");
            if (pieces.length != 3 || !sign(pieces[0] + "." + pieces[1]).equals(pieces[2]) || revoked.contains(token))
                return null;
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(pieces[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (payload.get("exp").getAsLong() < System.currentTimeMillis())
                return null;
            return byId.get(payload.get("sub").getAsString());
        }

        String refreshToken(Member member) {
            String token = UUID.randomUUID().toString().replace("-", "");
            refreshTokens.put(token, member);
            return token;
        }

        /** Uses up a refresh token; null when it is unknown or already used or revoked. */
        Member takeRefreshToken(String token) {
            return token == null ? null : refreshTokens.remove(token);
        }

        void revoke(String accessToken) {
            if (accessToken != null)
                revoked.add(accessToken.startsWith("Bearer ") ? accessToken.substring(7) : accessToken);
        }

        private String sign(String text) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret, "HmacSHA256"));
                return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The SMS codes the server would text: one random four-digit code per request, printed in the
     * log (the stand-in for the phone) and readable by tests through {@link #last(String)}.
     */
    public static class SmsCodes {
        private final SecureRandom random = new SecureRandom();
        private final Map<String, String> codes = new HashMap<>();
        /** Mobile numbers whose code was confirmed, for the last sign-up step. */
        final java.util.Set<String> verified = new java.util.HashSet<>();

        String send(String mobile) {
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(mobile, code);
            System.out.println("[stand-in server] SMS to " + mobile + ": " + code);
            return code;
        }

        boolean check(String mobile, String code) {
            return code != null && code.equals(codes.get(mobile));
        }

        void forget(String mobile) {
            codes.remove(mobile);
        }

        /** The last code texted to this mobile number. */
        public String last(String mobile) {
            return codes.get(mobile);
        }
    }

    /** Uploaded files, served back at /files/{id}/{name}. */
    public class Files {
        private final List<Multipart.Part> stored = new ArrayList<>();

        /** Keeps an uploaded part and gives its absolute URL on this server. */
        public String save(Multipart.Part part) {
            synchronized (stored) {
                stored.add(part);
                String name = part.fileName == null ? "file" : part.fileName;
                try {
                    name = java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                return server.url() + "files/" + (stored.size() - 1) + "/" + name;
            }
        }

        void serve(HttpExchange exchange) throws IOException {
            String[] pieces = exchange.getRequestURI().getPath().split("/");
            Multipart.Part part = null;
            synchronized (stored) {
                int id = pieces.length > 2 && pieces[2].matches("\\d+") ? Integer.parseInt(pieces[2]) : -1;
                if (id >= 0 && id < stored.size())
                    part = stored.get(id);
            }
            if (part == null)
                StandInServer.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else
                StandInServer.send(exchange, 200, part.contentType == null ? "application/octet-stream" : part.contentType, part.data);
        }
    }
}
