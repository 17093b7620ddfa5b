// Stand-in for the app's backend: the routes of BackendStub, one per com.alvarix.network.ApiService
// method (same verb, path and parameter names), each doing its work on the in-memory state.
package com.alvarix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import static com.alvarix.stubs.BackendStub.*;
import static com.alvarix.stubs.Http.error;

/**
 * Serves the in-memory backend's HTTP routes. register() installs eight groups of routes
 * (accounts, catalogue, basket, orders, bookings, payments, chat and dine-in), each by calling
 * route with a verb, a path and a handler. Each handler reads and checks the request, reads or
 * changes the tables and maps shared through BackendStub, and returns JSON, or throws error with
 * an HTTP status and a message. Placing an order or a booking, sending a chat message and saving a
 * dine-in order also pass the result to SocketStub. An order paid other than from the wallet stays
 * unpaid, and adding wallet funds never succeeds.
 */
final class Api {
    private Api() {}

    static void register() {
        account();
        catalogue();
        basket();
        orders();
        bookings();
        payments();
        talk();
        dineIn();
    }

    // ---------------------------------------------------------------- accounts

    private static void account() {
        route("POST", "/signup", r -> { // userSignUpApiCall
            String email = r.need("username").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(422, "The email must be a valid email address.");
            if (r.need("password").length() < 6) throw error(422, "The password must be at least 6 characters.");
            JsonObject u = newUser(r.need("first_name"), r.s("last_name"), email, r.s("phone_number"), r.s("password"));
            u.addProperty("device_id", r.s("device_id"));
            String ref = r.s("referred_by");
            if (!ref.isBlank()) {
                JsonObject referrer = null;
                for (JsonObject o : table("users").values()) if (ref.equalsIgnoreCase(str(o, "referral_code"))) referrer = o;
                if (referrer == null) throw error(422, "Invalid referral code.");
                u.addProperty("referred_by", num(referrer, "id"));
                double bonus = dbl(data.getAsJsonObject("referral"), "referral_amount");
                referrer.addProperty("wallet_amount", money(dbl(referrer, "wallet_amount") + bonus));
                walletEntry(num(referrer, "id"), bonus, "Referral bonus: " + str(u, "first_name"));
            }
            return signIn(r, u);
        });
        route("POST", "/login", r -> { // callLoginApi
            JsonObject u = userBy(r.need("username"));
            if (u == null || !r.need("password").equals(passwords.get(num(u, "id")))) {
                throw error(422, "Invalid email or password.");
            }
            u.addProperty("device_id", r.s("device_id"));
            return signIn(r, u);
        });
        route("POST", "/social-login", r -> { // performSocialLogin
            JsonObject u = userBy(r.need("email"));
            if (u == null) {
                String[] name = r.s("name").trim().split("\\s+", 2);
                u = newUser(name[0], name.length > 1 ? name[1] : "", r.need("email"), "", null);
                u.addProperty("email_verify", "true");
            }
            u.addProperty("social_id", r.need("social_id"));
            u.addProperty("device_id", r.s("device_id"));
            return signIn(r, u);
        });
        route("POST", "/otp/send", r -> { // sendOtp: sign-in with a mobile number
            JsonObject u = userBy(r.need("phone_number"));
            if (u == null) throw error(404, "No account uses this mobile number.");
            sendCode(u);
            JsonObject out = message("OTP sent to " + str(u, "phone_number"));
            out.addProperty("phone_number", str(u, "phone_number"));
            return out;
        });
        route("POST", "/otp/verify", r -> { // verifyOtp
            JsonObject u = userBy(r.need("phone_number"));
            if (u == null) throw error(404, "No account uses this mobile number.");
            checkCode(u, r.need("otp"));
            u.addProperty("phone_verify", "true");
            u.addProperty("device_id", r.s("device_id"));
            return signIn(r, u);
        });
        route("POST", "/verification/send", r -> { // callSendOtp: code to the signed-in user
            JsonObject u = user(r);
            sendCode(u);
            JsonObject out = userView(u);
            out.addProperty("message", "email".equalsIgnoreCase(r.s("verify_type")) ? "OTP sent to your email" : "OTP sent to your phone");
            return out;
        });
        route("POST", "/forgot-password", r -> { // callForgotPassword
            JsonObject u = userBy(r.need("email"));
            if (u == null) throw error(404, "No account uses this email address.");
            sendCode(u);
            return userView(u);
        });
        route("POST", "/verification/check", r -> { // verifyForgotPasswordCode
            JsonObject u = r.uid != null ? user(r) : find("users", r.i("user_id"), "User");
            checkCode(u, r.s("otp").isBlank() ? r.need("email_otp") : r.s("otp"));
            u.addProperty("email".equalsIgnoreCase(r.s("verify_type")) ? "email_verify" : "phone_verify", "true");
            codes.put("reset:" + str(u, "id"), "ok");
            return userView(u);
        });
        route("POST", "/create-password", r -> newPassword(r, find("users", r.i("id"), "User"), null)); // callCreatePassword
        route("POST", "/change-password", r -> // callChangePassword: no current password after a verified code
                newPassword(r, find("users", r.i("id"), "User"), r.s("current_password")));
        route("GET", "/profile", r -> userView(user(r))); // callProfileDetailApi
        route("POST", "/customers/{id}", r -> { // callUpdateProfileApi (multipart)
            JsonObject u = user(r, "id");
            for (String k : List.of("first_name", "last_name", "phone_number", "device_type", "device_id", "order_place",
                    "order_accept", "order_reject", "order_delivered", "book_table", "book_status", "important_update", "username")) {
                if (r.p.containsKey(k) && !r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            }
            if (!r.s("username").isEmpty()) u.addProperty("email", r.s("username"));
            if (r.files.containsKey("image")) {
                Http.Part img = r.files.get("image").get(0);
                u.addProperty("image_url", "data:" + img.contentType() + ";base64," + Base64.getEncoder().encodeToString(img.bytes()));
            }
            return userView(u);
        });
        route("POST", "/profile", r -> { // callUpdateProfile (fields)
            JsonObject u = user(r, "id");
            for (var e : r.p.entrySet()) {
                if (!List.of("id", "password", "wallet_amount", "total_earn_point").contains(e.getKey())) u.addProperty(e.getKey(), e.getValue());
            }
            return userView(u);
        });
        route("POST", "/profile/remove-photo", r -> { // callProfileRemoveApi
            JsonObject u = user(r, "customer_id");
            u.addProperty("image_url", "");
            return userView(u);
        });
        route("DELETE", "/customers/{id}", r -> { // callDeleteUserApi
            JsonObject u = user(r, "id");
            table("users").remove(num(u, "id"));
            tokens.values().removeIf(id -> id == num(u, "id"));
            return message("Account deleted");
        });
        route("POST", "/fcm-token", r -> { // callUpdateFCMToken
            JsonObject u = user(r, "id");
            u.addProperty("device_id", r.need("device_id"));
            return userView(u);
        });
        route("GET", "/favourites", r -> { // callFavouriteRestaurantsApi
            JsonObject u = user(r, "customer_id");
            JsonArray out = new JsonArray();
            for (int id : favourites.getOrDefault(num(u, "id"), new HashSet<>())) out.add(favourite(num(u, "id"), id));
            return out;
        });
        route("POST", "/favourites", r -> { // callFavouriteActionApi
            JsonObject u = user(r, "customer_id");
            int rid = num(restaurantRow(r.i("restaurant_id")), "id");
            var set = favourites.computeIfAbsent(num(u, "id"), k -> new java.util.LinkedHashSet<>());
            boolean fav = r.p.containsKey("is_favourite") ? r.s("is_favourite").matches("1|true|Yes") : !set.contains(rid);
            if (fav) set.add(rid); else set.remove(rid);
            return favourite(num(u, "id"), rid);
        });
        route("GET", "/addresses", r -> { // callFetchAddressApi
            JsonObject u = user(r, "customer_id");
            JsonArray out = new JsonArray();
            for (JsonObject a : where("addresses", a -> num(a, "user_id") == num(u, "id"))) out.add(addressFor(a, r.i("restaurant_id")));
            return out;
        });
        route("POST", "/addresses", r -> address(r, new JsonObject())); // callSaveAddressApi
        route("PUT", "/addresses/{address_id}", r -> // callUpdateAddressApi
                address(r, find("addresses", r.i("address_id"), "Address")));
        route("DELETE", "/addresses/{address_id}", r -> { // callDeleteAddressApi
            JsonObject a = find("addresses", r.i("address_id"), "Address");
            if (r.uid != null && num(a, "user_id") != r.uid) throw error(403, "This address is not yours.");
            table("addresses").remove(num(a, "id"));
            return a;
        });
        route("GET", "/addresses/{address_id}/deliverable", r -> { // callDeliverableAddress
            JsonObject a = addressFor(find("addresses", r.i("address_id"), "Address"), r.i("restaurant_id"));
            if (!a.get("deliverable").getAsBoolean()) throw error(422, "The restaurant does not deliver to this address.");
            return a;
        });
        route("GET", "/notifications", r -> { // callSystemNotifications
            JsonObject u = user(r, "user_id");
            List<JsonObject> rows = where("notifications", n -> num(n, "customer_id") == num(u, "id"));
            java.util.Collections.reverse(rows);
            return array(rows);
        });
        route("POST", "/notifications/read", r -> { // callNotificationRead
            JsonObject u = user(r, "user_id");
            List<JsonObject> rows = where("notifications", n -> num(n, "customer_id") == num(u, "id"));
            rows.forEach(n -> n.addProperty("status", true));
            return array(rows);
        });
    }

    /** A favourite as the list reads it: its ids, the flag, and the restaurant. */
    private static JsonObject favourite(int customerId, int restaurantId) {
        JsonObject f = new JsonObject();
        f.addProperty("id", restaurantId);
        f.addProperty("customer_id", customerId);
        f.addProperty("restaurant_id", restaurantId);
        JsonObject rest = restaurantView(restaurantId, customerId);
        f.addProperty("is_favourite", num(rest, "is_favourite") == 1);
        f.add("restaurant", rest);
        return f;
    }

    /** Sets a new password: with the current one, or else after a code checked by verification/check. */
    private static JsonObject newPassword(Http.Req r, JsonObject u, String current) {
        if (current != null && !current.isEmpty()) {
            if (!current.equals(passwords.get(num(u, "id")))) throw error(422, "Your current password is incorrect.");
        } else if (codes.remove("reset:" + str(u, "id")) == null) {
            throw error(422, "Please verify the code first.");
        }
        if (r.need("password").length() < 6) throw error(422, "The password must be at least 6 characters.");
        passwords.put(num(u, "id"), r.s("password"));
        JsonObject out = userView(u);
        out.addProperty("message", "Password changed");
        return out;
    }

    private static JsonObject address(Http.Req r, JsonObject a) {
        JsonObject u = user(r, "user_id");
        if (a.has("user_id") && num(a, "user_id") != num(u, "id")) throw error(403, "This address is not yours.");
        a.addProperty("user_id", num(u, "id"));
        a.addProperty("address", r.need("address"));
        a.addProperty("zipcode", r.need("zipcode"));
        a.addProperty("flat_no", r.s("flat_no"));
        a.addProperty("title", r.s("title").isEmpty() ? "Home" : r.s("title"));
        a.addProperty("latitude", r.s("latitude"));
        a.addProperty("longitude", r.s("longitude"));
        a.addProperty("status", true);
        a.addProperty("modified", now());
        return a.has("id") ? a : insert("addresses", a);
    }

    // ---------------------------------------------------------------- restaurants, menus, content

    private static void catalogue() {
        route("GET", "/site-settings", r -> { // getSiteSetting
            JsonObject s = copy(data.getAsJsonObject("site_settings"));
            s.addProperty("today", System.currentTimeMillis() / 1000);
            return s;
        });
        route("GET", "/stripe-settings", r -> { // getStripeSiteSetting
            JsonObject s = copy(data.getAsJsonObject("site_settings"));
            s.addProperty("today", System.currentTimeMillis() / 1000);
            return s;
        });
        route("GET", "/home", r -> { // fetchHomePageDataApi
            Integer cid = r.uid != null ? r.uid : r.i("customer_id") != 0 ? r.i("customer_id") : null;
            JsonObject pc = postcode(r.s("postcode"));
            JsonArray rests = new JsonArray();
            for (JsonObject row : list("restaurants")) {
                JsonObject v = restaurantView(num(row, "id"), cid);
                if (pc != null) v.addProperty("distance", money(miles(dbl(pc, "latitude"), dbl(pc, "longitude"),
                        dbl(row, "sourcelatitude"), dbl(row, "sourcelongitude"))));
                if (pc == null || dbl(v, "distance") <= 10) rests.add(v);
            }
            JsonObject out = new JsonObject();
            out.add("restaurants", rests);
            out.add("cuisines", data.get("cuisines"));
            out.add("banners", data.get("banners"));
            JsonArray featured = new JsonArray();
            JsonArray favs = new JsonArray();
            for (JsonElement e : rests) {
                if ("Yes".equals(str(e.getAsJsonObject(), "is_featured"))) featured.add(e);
                if (num(e.getAsJsonObject(), "is_favourite") == 1) favs.add(num(e.getAsJsonObject(), "id"));
            }
            out.add("popular_restaurants", featured);
            out.add("favourite_restaurants", favs);
            out.add("offers", data.get("offers"));
            return out;
        });
        route("GET", "/restaurants/{restaurant_id}", r -> { // fetchRestaurantDetailApi
            Integer cid = r.uid != null ? r.uid : r.i("customer_id") != 0 ? r.i("customer_id") : null;
            JsonObject v = restaurantView(r.i("restaurant_id"), cid);
            if (!r.s("latitude").isEmpty() && !r.s("longitude").isEmpty()) {
                v.addProperty("distance", money(miles(r.d("latitude"), r.d("longitude"), dbl(v, "sourcelatitude"), dbl(v, "sourcelongitude"))));
            }
            return v;
        });
        route("GET", "/postcodes", r -> { // callSearchPostcode
            String q = r.need("postcode").replace(" ", "").toUpperCase();
            JsonObject exact = postcode(q);
            if (exact != null) return exact;
            for (JsonObject p : list("postcodes")) if (q.length() >= 3 && str(p, "post_code").replace(" ", "").startsWith(q)) return p;
            throw error(404, "Invalid Postcode");
        });
        route("GET", "/cuisines", r -> data.get("cuisines")); // callFetchCuisineApi
        route("GET", "/menu-categories", r -> { // callRestaurantMenuDetails
            int rid = num(restaurantRow(r.i("restaurant_id")), "id");
            String type = r.s("order_type");
            JsonArray out = new JsonArray();
            for (JsonObject c : list("categories")) {
                if (num(c, "restaurant_id") != rid) continue;
                JsonObject cat = copy(c);
                JsonArray menus = new JsonArray();
                for (JsonObject m : list("menus")) {
                    String t = str(m, "product_order_type");
                    if (num(m, "category_id") == num(c, "id") && (type.isEmpty() || t.equals("both") || t.equalsIgnoreCase(type))) {
                        menus.add(m);
                    }
                }
                cat.add("menu", menus);
                out.add(cat);
            }
            return out;
        });
        route("GET", "/menus/{menu_id}", r -> menuRow(r.i("menu_id"))); // getMenuDetails
        route("GET", "/offers", r -> { // callGetAllOffer
            int rid = num(restaurantRow(r.i("restaurant_id")), "id");
            JsonObject out = new JsonObject();
            JsonArray offers = new JsonArray(), vouchers = new JsonArray(), texts = new JsonArray();
            JsonArray priceOffers = new JsonArray();
            for (JsonObject o : list("offers")) if (num(o, "restaurant_id") == rid) offers.add(o);
            for (JsonObject o : list("price_offers")) if (num(o, "restaurant_id") == rid) priceOffers.add(o);
            for (JsonObject v : list("vouchers")) if (num(v, "restaurant_id") == 0 || num(v, "restaurant_id") == rid) vouchers.add(v);
            for (JsonElement t : restaurantRow(rid).getAsJsonArray("offer_texts")) texts.add(t);
            out.add("offers", offers);
            out.add("price_offers", priceOffers);
            out.add("restaurant_vouchers", vouchers);
            out.add("offer_text", texts);
            return out;
        });
        route("GET", "/reviews", r -> { // callGetReviews
            int rid = num(restaurantRow(r.i("restaurant_id")), "id");
            JsonArray out = new JsonArray();
            for (JsonObject v : where("reviews", v -> num(v, "restaurant_id") == rid)) {
                JsonObject c = copy(v);
                c.addProperty("created", zulu(str(v, "created")));
                out.add(c);
            }
            return out;
        });
        route("GET", "/time-slots", r -> { // callGetTimeSlot
            restaurantRow(r.i("restaurant_id"));
            LocalDate day = r.s("date").isBlank() ? LocalDate.now() : date(r.s("date"));
            JsonObject days = new JsonObject();
            days.addProperty("today", String.join(",", strings(slots(day.toString()))));
            days.addProperty("tomorrow", String.join(",", strings(slots(day.plusDays(1).toString()))));
            days.addProperty("dayaftertomorrow", String.join(",", strings(slots(day.plusDays(2).toString()))));
            JsonObject out = new JsonObject();
            out.add("delivery", days);
            out.add("pickup", days.deepCopy());
            out.addProperty("message", "");
            return out;
        });
        route("GET", "/booking-time-slots", r -> { // callGetBookingTimeSlot
            JsonObject rest = restaurantRow(r.i("restaurant_id"));
            JsonObject out = new JsonObject();
            boolean open = "Yes".equals(str(rest, "restaurant_booktable"));
            out.addProperty("booking", open ? String.join(",", strings(slots(r.need("date")))) : "");
            out.addProperty("message", open ? "" : "This restaurant does not take bookings.");
            return out;
        });
        route("GET", "/checkout-messages", r -> { // callGetCheckoutList
            restaurantRow(r.i("restaurant_id"));
            return data.get("checkout_messages");
        });
        route("GET", "/faqs", r -> data.get("faqs")); // callGetFaqList
        route("GET", "/help-categories", r -> data.get("help_categories")); // callGetHelpCategories
        route("GET", "/chat/questions", r -> questions(r.i("id"))); // callGetGeneralQuestion
        route("GET", "/chat/order-questions", r -> questions(r.i("id"))); // callGetOrderQuestionMessages
        route("GET", "/chat/faqs", r -> data.get("chat_faqs")); // getChatFaqs
        route("POST", "/partners", r -> { // callBecomePartnerApi (multipart with logo and menu images)
            JsonObject p = new JsonObject();
            for (String k : List.of("restaurant_name", "first_name", "email", "phone")) r.need(k);
            r.p.forEach(p::addProperty);
            JsonArray files = new JsonArray();
            r.files.values().forEach(parts -> parts.forEach(f -> {
                JsonObject o = new JsonObject();
                o.addProperty("field", f.name());
                o.addProperty("filename", f.filename());
                o.addProperty("size", f.bytes().length);
                o.addProperty("content", Base64.getEncoder().encodeToString(f.bytes()));
                files.add(o);
            }));
            p.add("files", files);
            p.addProperty("status", "Pending");
            insert("partners", p);
            return message("Thanks! We will contact you soon.");
        });
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static JsonObject postcode(String code) {
        String q = code.replace(" ", "").toUpperCase();
        if (q.isEmpty()) return null;
        for (JsonObject p : list("postcodes")) if (str(p, "post_code").replace(" ", "").equals(q)) return p;
        return null;
    }

    private static JsonElement questions(int categoryId) {
        for (JsonObject c : list("help_categories")) if (num(c, "id") == categoryId) return c.get("questions");
        if (categoryId == 0) return data.getAsJsonArray("help_categories").get(0).getAsJsonObject().get("questions");
        throw error(404, "Help topic not found");
    }

    // ---------------------------------------------------------------- basket, offers, vouchers

    private static void basket() {
        route("POST", "/carts", r -> { // callUpdateCartOnline
            JsonObject u = user(r, "customer_id");
            JsonArray lines = priceCart(r.s("carts"), 0);
            carts.put(num(u, "id"), lines);
            return lines;
        });
        route("GET", "/carts", r -> carts.getOrDefault(num(user(r), "id"), new JsonArray())); // callGetCartItems
        route("DELETE", "/carts", r -> { // deleteAllCart
            carts.remove(num(user(r), "id"));
            return message("Cart cleared");
        });
        route("POST", "/offer-check", r -> { // callOfferCheck
            int rid = num(restaurantRow(r.i("restaurant_id")), "id");
            JsonArray lines = priceCart(r.s("carts"), rid);
            double sub = subtotal(lines);
            JsonObject out = new JsonObject();
            r.p.forEach(out::addProperty);
            out.add("carts", lines);
            out.addProperty("order_sub_total", String.valueOf(sub));
            double[] offer = offerFor(rid, sub);
            out.addProperty("offer_percentage", offer == null ? 0 : offer[0]);
            out.addProperty("offer_amount", offer == null ? 0 : offer[1]);
            out.addProperty("tax_percentage", dbl(restaurantRow(rid), "restaurant_tax"));
            out.addProperty("tax_amount", money(sub * dbl(restaurantRow(rid), "restaurant_tax") / 100));
            JsonObject rewards = data.getAsJsonObject("rewards");
            out.addProperty("rewardPoint", dbl(rewards, "reward_totalpoint"));
            out.addProperty("rewardPercentage", dbl(rewards, "reward_percentage"));
            out.addProperty("order_point", (int) sub);
            out.add("eligible_offers", freeProducts(rid, sub, r.s("order_type")));
            out.add("offerProducts", new JsonArray()); // the free products the customer has picked: none yet
            return out;
        });
        route("POST", "/vouchers/apply", r -> { // callApplyPromoCode
            int rid = num(restaurantRow(r.i("restaurant_id")), "id");
            LocalDate day = r.s("delivery_date").isBlank() ? LocalDate.now() : date(r.s("delivery_date"));
            JsonObject v = copy(voucher(r.need("voucher_code"), rid, Double.MAX_VALUE, day));
            if (!r.s("order_type").isEmpty() && !str(v, "delivery_type").isEmpty() && !str(v, "delivery_type").equalsIgnoreCase(r.s("order_type"))) {
                throw error(422, "This voucher is only for " + str(v, "delivery_type") + " orders.");
            }
            if (str(v, "offer_mode").equals("free_delivery")) v.addProperty("voucher_amount", r.d("delivery_charge"));
            // A percentage voucher's amount (the app takes calculated_total off), on the basket the customer uploaded (POST /carts)
            if (str(v, "offer_mode").equals("percentage")) {
                v.addProperty("calculated_percentage", dbl(v, "offer_value"));
                v.addProperty("calculated_total", voucherDiscount(v, subtotal(carts.getOrDefault(num(user(r), "id"), new JsonArray())), 0));
            }
            // The app reads these two as flags: is the voucher good for delivery, for collection
            String only = str(v, "delivery_type");
            v.addProperty("delivery_type", only.isEmpty() || only.equalsIgnoreCase("delivery") ? "1" : "0");
            v.addProperty("pickup_type", only.isEmpty() || only.equalsIgnoreCase("pickup") ? "1" : "0");
            return v;
        });
        route("POST", "/dinein/vouchers/apply", r -> { // applyDineInPromoCode
            String code = r.need("code");
            for (JsonElement e : data.getAsJsonArray("dinein_vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "voucher_code").equalsIgnoreCase(code)) {
                    if (where("dinein_orders", o -> code.equalsIgnoreCase(str(o, "voucher_code"))).size() > 0) {
                        throw error(422, "This voucher has already been used.");
                    }
                    return v;
                }
            }
            throw error(422, "Invalid voucher code.");
        });
        route("GET", "/dinein/vouchers", r -> { // getDineInVouchers
            JsonArray out = new JsonArray();
            String cid = r.s("customer_id");
            LocalDate from = r.s("from_date").isBlank() ? LocalDate.MIN : date(r.s("from_date"));
            LocalDate to = r.s("to_date").isBlank() ? LocalDate.MAX : date(r.s("to_date"));
            for (JsonElement e : data.getAsJsonArray("dinein_vouchers")) {
                JsonObject v = e.getAsJsonObject();
                LocalDate made = date(str(v, "created_at"));
                if ((cid.isEmpty() || str(v, "customer_id").isEmpty() || str(v, "customer_id").equals(cid))
                        && !made.isBefore(from) && !made.isAfter(to)) out.add(v);
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- orders

    private static void orders() {
        route("POST", "/orders", r -> { // callPlaceOrder
            JsonObject u = user(r, "customer_id");
            JsonObject rest = restaurantRow(r.i("restaurant_id"));
            int rid = num(rest, "id");
            JsonArray lines = priceCart(r.need("carts"), rid);
            if (lines.isEmpty()) throw error(422, "Your basket is empty.");
            double sub = subtotal(lines);
            if (sub < dbl(rest, "minimum_order")) throw error(422, "The minimum order is " + dbl(rest, "minimum_order") + ".");
            String type = r.need("order_type");
            if (!List.of("delivery", "pickup").contains(type)) throw error(422, "Unknown order type.");
            double delivery = type.equals("delivery") ? r.d("delivery_charge") : 0;
            double[] offer = offerFor(rid, sub);
            double off = offer == null ? 0 : offer[1];
            double voucherOff = 0;
            if (!r.s("voucher_code").isBlank()) voucherOff = voucherDiscount(voucher(r.s("voucher_code"), rid, sub, LocalDate.now()), sub, delivery);
            double total = money(sub + delivery - off - voucherOff + r.d("service_charge") + r.d("driver_tip")
                    + r.d("charity_amount") + r.d("tax_amount"));
            JsonObject o = new JsonObject();
            r.p.forEach(o::addProperty);
            o.remove("carts");
            o.addProperty("customer_id", num(u, "id"));
            o.addProperty("restaurant_id", rid);
            o.add("cart_view", lines);
            o.addProperty("order_sub_total", sub);
            o.addProperty("offer_amount", off);
            o.addProperty("voucher_amount", voucherOff);
            o.addProperty("order_grand_total", total);
            // the tracking screen's order details: the number of items and the voucher used
            int items = 0;
            for (JsonElement e : lines) items += num(e.getAsJsonObject(), "quantity");
            o.addProperty("total_item", items);
            o.addProperty("promo_name", r.s("voucher_code"));
            o.addProperty("status", "Pending");
            String method = r.s("payment_method");
            JsonObject spend = null;
            if (method.equalsIgnoreCase("wallet") || r.s("payment_wallet").equals("Yes")) {
                double wallet = dbl(u, "wallet_amount");
                double use = Math.min(wallet, total);
                if (method.equalsIgnoreCase("wallet") && wallet < total) throw error(422, "Your wallet balance is too low.");
                u.addProperty("wallet_amount", money(wallet - use));
                spend = walletEntry(num(u, "id"), -use, "Order payment");
                spend.addProperty("store_name", str(rest, "restaurant_name"));
                o.addProperty("wallet_amount", use);
                o.addProperty("payment_status", use >= total ? "P" : "NP");
            } else {
                // Cash is paid on delivery; card payments are not rebuilt and stay unpaid.
                o.addProperty("payment_status", "NP");
            }
            o.addProperty("created", zulu(now()));
            insert("orders", o);
            o.addProperty("order_number", String.valueOf(10000 + num(o, "id")));
            // the wallet history names the order as ORD<number>, which the credit screen shows as "Order #<number>"
            if (spend != null) spend.addProperty("transaction_details", "ORD" + str(o, "order_number"));
            u.addProperty("first_user", "No");
            carts.remove(num(u, "id"));
            notice(num(u, "id"), "Order #" + str(o, "order_number"), "Your order has been placed");
            JsonObject view = orderView(o);
            SocketStub.orderCreated(view);
            return view;
        });
        route("GET", "/orders/{order_id}", r -> orderView(find("orders", r.i("order_id"), "Order"))); // callFetchOrderDetails
        route("GET", "/reorder", r -> { // callOnlineGetCartItems (reorder)
            JsonArray out = new JsonArray();
            for (JsonElement e : find("orders", r.i("order_id"), "Order").getAsJsonArray("cart_view")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                JsonObject menu = menuRow(num(line, "menu_id"));
                line.add("menu", menu);
                out.add(line);
            }
            return out;
        });
        route("GET", "/orders", r -> { // callFetchUpcomingOrders, callFetchPreviousOrders: by status
            JsonObject u = user(r, "customer_id");
            String status = r.s("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where("orders", o -> num(o, "customer_id") == num(u, "id") && statusMatches(o, status, active(o)))) {
                rows.add(0, orderView(o));
            }
            return page(rows, r.i("per_page"), r.i("page"));
        });
        route("GET", "/orders/recent", r -> { // callGetLastOrders
            JsonObject u = user(r, "customer_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where("orders", o -> num(o, "customer_id") == num(u, "id"))) rows.add(0, orderView(o));
            return page(rows, r.i("per_page"), r.i("page"));
        });
        route("GET", "/dinein/orders/{order_id}", r -> find("dinein_orders", r.i("order_id"), "Order")); // callFetchCreatedOrder
        route("POST", "/reviews", r -> { // callSendRatings
            JsonObject o = find("orders", r.i("order_id"), "Order");
            JsonObject u = user(r, "customer_id");
            if (num(o, "customer_id") != num(u, "id")) throw error(403, "This order is not yours.");
            if (!where("reviews", v -> num(v, "order_id") == num(o, "id")).isEmpty()) throw error(422, "You have already reviewed this order.");
            int rating = r.i("rating");
            if (rating < 1 || rating > 5) throw error(422, "Please choose a rating from 1 to 5.");
            JsonObject v = new JsonObject();
            v.addProperty("order_id", num(o, "id"));
            v.addProperty("restaurant_id", num(o, "restaurant_id"));
            v.addProperty("customer_id", num(u, "id"));
            v.addProperty("customer_name", (str(u, "first_name") + " " + str(u, "last_name")).trim());
            v.addProperty("first_name", str(u, "first_name"));
            v.addProperty("last_name", str(u, "last_name"));
            v.addProperty("order_type", r.s("order_type"));
            v.addProperty("rating", rating);
            v.addProperty("message", r.s("message"));
            v.addProperty("responce", r.s("response"));
            return insert("reviews", v);
        });
        route("POST", "/email-receipt", r -> { // sendEmailReceipt
            JsonObject u = user(r, "user_id");
            String email = r.s("email").isEmpty() ? str(u, "email") : r.s("email");
            JsonObject m = new JsonObject();
            m.addProperty("to", email);
            m.addProperty("customer_id", num(u, "id"));
            insert("emails", m);
            return message("Receipt sent to " + email);
        });
    }

    /** A status filter: empty for all, upcoming or previous, or a comma list of statuses. */
    private static boolean statusMatches(JsonObject row, String status, boolean ahead) {
        String s = status.trim().toLowerCase();
        if (s.isEmpty()) return true;
        if (List.of("upcoming", "current", "active").contains(s)) return ahead;
        if (List.of("previous", "past", "completed", "history").contains(s)) return !ahead;
        for (String one : s.split(",")) if (one.trim().equalsIgnoreCase(str(row, "status"))) return true;
        return false;
    }

    // ---------------------------------------------------------------- bookings

    private static void bookings() {
        route("POST", "/bookings", r -> { // callBookTable
            JsonObject u = user(r, "id");
            JsonObject rest = restaurantRow(r.i("vendor_id"));
            if (!"Yes".equals(str(rest, "restaurant_booktable"))) throw error(422, "This restaurant does not take bookings.");
            int guests = r.i("number");
            if (guests < 1 || guests > num(rest, "no_of_guest")) throw error(422, "Bookings are for 1 to " + num(rest, "no_of_guest") + " guests.");
            LocalDate day = date(r.need("b_date"));
            if (day.isBefore(LocalDate.now())) throw error(422, "Please choose a date from today on.");
            JsonObject b = new JsonObject();
            b.addProperty("customer_id", num(u, "id"));
            b.addProperty("restaurant_id", num(rest, "id"));
            b.addProperty("customer_name", r.need("t_name"));
            b.addProperty("guest_count", String.valueOf(guests));
            b.addProperty("booking_email", r.s("email"));
            b.addProperty("booking_phone", r.s("phone"));
            b.addProperty("booking_instruction", r.s("messg"));
            b.addProperty("booking_date", day.toString());
            b.addProperty("booking_time", r.need("b_time"));
            // booking_payment is "none", "per_person" or "single", as the booking preview reads it.
            boolean deposit = !"none".equalsIgnoreCase(str(rest, "booking_payment")) && dbl(rest, "booking_amount") > 0;
            b.addProperty("booking_amount", deposit ? String.valueOf(dbl(rest, "booking_amount")) : "0");
            b.addProperty("payment_status", "NP");
            b.addProperty("status", r.s("status").isEmpty() ? (deposit ? "Waiting" : "Pending") : r.s("status"));
            b.addProperty("store_name", str(rest, "restaurant_name"));
            b.addProperty("created", zulu(now()));
            insert("bookings", b);
            b.addProperty("booking_id", r.s("t_id").isEmpty() ? "B" + num(b, "id") : r.s("t_id"));
            notice(num(u, "id"), "Table booking", "Your booking at " + str(rest, "restaurant_name") + " is " + str(b, "status"));
            SocketStub.bookingCreated(bookingView(b));
            return bookingView(b);
        });
        route("POST", "/bookings/update", r -> { // updateBooking (deposit payment)
            JsonObject b = find("bookings", r.i("booking_id"), "Booking");
            for (String k : List.of("customer_name", "guest_count", "booking_email", "booking_phone", "booking_instruction", "booking_date", "booking_time")) {
                if (!r.s(k).isEmpty()) b.addProperty(k, r.s(k));
            }
            // The app opens a booking as "Processing" and updates it once confirmed (paid, or no deposit due).
            if ("Processing".equals(str(b, "status"))) b.addProperty("status", "Pending");
            b.addProperty("card_id", r.s("card_id"));
            b.addProperty("transaction_id", r.s("txn_id"));
            // Card payments are not rebuilt: the deposit stays unpaid.
            b.addProperty("payment_status", "NP");
            b.addProperty("updated", now());
            return bookingView(b);
        });
        route("PUT", "/bookings/{booking_id}/status", r -> { // callCancelBooking
            JsonObject b = find("bookings", r.i("booking_id"), "Booking");
            if (r.uid != null && num(b, "customer_id") != r.uid) throw error(403, "This booking is not yours.");
            if (List.of("Cancel", "Cancelled", "Completed").contains(str(b, "status"))) throw error(422, "This booking is already " + str(b, "status") + ".");
            b.addProperty("status", r.need("status"));
            b.addProperty("cancel_reason", r.s("reason"));
            b.addProperty("updated", now());
            return bookingView(b);
        });
        route("GET", "/bookings/upcoming", r -> bookingPage(r, "upcoming")); // callFetchUpcomingBooking
        route("GET", "/bookings", r -> bookingPage(r, r.s("status"))); // callFetchPreviousBooking
    }

    private static JsonObject bookingView(JsonObject b) {
        JsonObject v = copy(b);
        v.add("restaurant", restaurantRow(num(b, "restaurant_id")));
        return v;
    }

    private static JsonObject bookingPage(Http.Req r, String status) {
        JsonObject u = user(r, "customer_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : where("bookings", b -> num(b, "customer_id") == num(u, "id"))) {
            boolean ahead = !LocalDate.parse(str(b, "booking_date")).isBefore(LocalDate.now())
                    && !List.of("Cancel", "Cancelled", "Completed").contains(str(b, "status"));
            if (statusMatches(b, status, ahead)) rows.add(bookingView(b));
        }
        return page(rows, r.i("per_page"), r.i("page"));
    }

    // ---------------------------------------------------------------- cards, wallet, rewards, referrals

    private static void payments() {
        route("GET", "/cards", r -> { // callGetCards
            JsonObject u = user(r, "customer_id");
            return array(where("cards", c -> num(c, "customer_id") == num(u, "id")));
        });
        route("POST", "/cards", r -> { // callSaveCard
            JsonObject u = user(r, "customer_id");
            JsonObject c = new JsonObject();
            r.p.forEach(c::addProperty);
            c.addProperty("customer_id", num(u, "id"));
            c.addProperty("customer_name", str(u, "first_name"));
            c.addProperty("stripe_token_id", r.need("stripe_token_id"));
            c.addProperty("service_type", "card");
            c.addProperty("status", true);
            return insert("cards", c);
        });
        route("DELETE", "/cards/{card_id}", r -> { // callDeleteCards
            JsonObject c = find("cards", r.i("card_id"), "Card");
            if (r.uid != null && num(c, "customer_id") != r.uid) throw error(403, "This card is not yours.");
            table("cards").remove(num(c, "id"));
            return c;
        });
        route("POST", "/wallet/add-fund", r -> { // callAddFund: needs a card payment, which is not rebuilt
            user(r, "customer_id");
            if (r.d("amount") <= 0) throw error(422, "Please enter an amount.");
            // Every request that passes the two checks above ends here with 402, so this route
            // never raises a wallet balance or writes a wallet entry.
            throw error(402, "Payment not completed: card payments are unavailable.");
        });
        route("POST", "/payment-intents", r -> { // callCreatePaymentIntent: answers unpaid
            user(r, "customer_id");
            JsonObject out = new JsonObject();
            r.p.forEach(out::addProperty);
            String id = "pi_unpaid_" + java.util.UUID.randomUUID();
            out.addProperty("payment_intent_id", id);
            JsonObject intent = new JsonObject();
            intent.addProperty("id", id);
            out.add("payment_intent", intent);
            out.addProperty("status", "requires_payment_method");
            out.addProperty("payment_status", "NP");
            out.addProperty("client_secret", "");
            // The stored intent has an empty client secret and the status requires_payment_method,
            // and no route here moves it on, so a payment made through it is never confirmed.
            return insert("payments", out);
        });
        route("GET", "/wallet/history", r -> { // callGetWalletHistory
            JsonObject u = user(r, "customer_id");
            List<JsonObject> rows = where("wallet", w -> num(w, "customer_id") == num(u, "id"));
            java.util.Collections.reverse(rows);
            JsonArray out = new JsonArray();
            for (JsonObject w : rows) {
                JsonObject v = copy(w);
                v.addProperty("created", zulu(str(w, "created")));
                out.add(v);
            }
            return out;
        });
        route("GET", "/rewards", r -> { // callGetRewards
            JsonObject out = copy(data.getAsJsonObject("rewards"));
            if (r.uid != null) out.addProperty("total_earn_point", num(user(r), "total_earn_point"));
            return out;
        });
        route("GET", "/referrals", r -> { // getReferrals
            JsonObject out = copy(data.getAsJsonObject("referral"));
            if (r.uid != null) out.addProperty("referral_code", str(user(r), "referral_code"));
            return out;
        });
        route("GET", "/referrals/history", r -> { // callGetReferralsHistory
            JsonObject u = user(r);
            JsonArray out = new JsonArray();
            for (JsonObject o : where("users", x -> num(x, "referred_by") == num(u, "id"))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", num(o, "id"));
                v.addProperty("first_name", str(o, "first_name"));
                v.addProperty("last_name", str(o, "last_name"));
                v.addProperty("username", str(o, "username"));
                // the bonus is paid into the referrer's wallet at sign-up (see /signup)
                v.addProperty("status", "Received");
                v.addProperty("receive_amount", money(dbl(data.getAsJsonObject("referral"), "referral_amount")));
                v.addProperty("created", zulu(str(o, "created")));
                out.add(v);
            }
            return out;
        });
    }

    static JsonObject walletEntry(int customerId, double amount, String note) {
        JsonObject w = new JsonObject();
        w.addProperty("customer_id", customerId);
        w.addProperty("amount", money(Math.abs(amount)));
        w.addProperty("transaction_type", amount >= 0 ? "Credited" : "Debited");
        w.addProperty("transaction_details", note);
        return insert("wallet", w);
    }

    // ---------------------------------------------------------------- chat, feedback

    private static void talk() {
        route("GET", "/chat/app-messages", r -> chat(r, false)); // callGetAllChat
        route("GET", "/chat/order-messages", r -> chat(r, true)); // callGetAllMessages
        route("POST", "/chat/order-messages", r -> { // callSendMessageOrder (multipart)
            JsonObject m = chatMessage(r);
            m.addProperty("order_id", r.i("order_id"));
            m.addProperty("restaurant_id", r.i("restaurant_id"));
            insert("messages", m);
            SocketStub.chat("order_help", m);
            return m;
        });
        route("POST", "/chat/app-messages", r -> { // callSendMessageToApp (multipart)
            JsonObject m = chatMessage(r);
            insert("messages", m);
            SocketStub.chat("chat", m);
            return m;
        });
        route("GET", "/chat/restaurants", r -> { // callGetOrdersRestaurant: restaurants the user ordered from
            JsonObject u = user(r, "customer_id");
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject o : where("orders", o -> num(o, "customer_id") == num(u, "id"))) {
                if (seen.contains(num(o, "restaurant_id"))) continue;
                seen.add(num(o, "restaurant_id"));
                JsonObject v = orderView(o);
                List<JsonObject> msgs = where("messages", m -> num(m, "restaurant_id") == num(o, "restaurant_id") && num(m, "customer_id") == num(u, "id"));
                v.add("last_message", msgs.isEmpty() ? null : msgs.get(msgs.size() - 1));
                out.add(v);
            }
            return out;
        });
        route("POST", "/feedback", r -> { // callSendFeedback
            JsonObject u = user(r, "customer_id");
            JsonObject f = new JsonObject();
            f.addProperty("customer_id", num(u, "id"));
            f.addProperty("subject", r.need("subject"));
            f.addProperty("message", r.need("message"));
            insert("feedback", f);
            return message("Thanks for your feedback");
        });
    }

    private static JsonObject chatMessage(Http.Req r) {
        JsonObject u = user(r, r.p.containsKey("customer_id") ? "customer_id" : "sender_id");
        JsonObject m = new JsonObject();
        m.addProperty("customer_id", str(u, "id"));
        m.addProperty("user_id", num(u, "id"));
        m.addProperty("sender_id", num(u, "id"));
        m.addProperty("admin", r.p.containsKey("admin") ? r.i("admin") : r.i("admin_id"));
        m.addProperty("message", r.s("message"));
        m.addProperty("status", r.i("status"));
        m.addProperty("set_attach", r.i("is_attach"));
        m.addProperty("is_attach", r.i("is_attach"));
        if (r.files.containsKey("attach")) {
            Http.Part a = r.files.get("attach").get(0);
            m.addProperty("attach", Base64.getEncoder().encodeToString(a.bytes()));
            m.addProperty("set_attach", 1);
        } else if (r.s("message").isBlank()) {
            throw error(422, "Please type a message.");
        }
        return m;
    }

    private static JsonArray chat(Http.Req r, boolean orders) {
        JsonObject u = user(r, "user_id");
        int lastId = r.i("last_id");
        int orderId = r.i("order_id");
        List<JsonObject> rows = where("messages", m -> num(m, "customer_id") == num(u, "id") && num(m, "id") > lastId
                && (num(m, "order_id") != 0) == orders && (orderId == 0 || num(m, "order_id") == orderId));
        if (r.s("order_type").equalsIgnoreCase("DESC")) java.util.Collections.reverse(rows);
        return array(rows);
    }

    // ---------------------------------------------------------------- dine-in

    private static void dineIn() {
        route("GET", "/dinein/tables", r -> { // fetchDienInTable
            JsonArray out = new JsonArray();
            for (JsonObject t : dineinList("tables")) out.add(tableView(t));
            return out;
        });
        route("GET", "/dinein/details", r -> { // fetchDienInDetails: by the QR code or the table chosen
            String qr = r.s("qr_code");
            JsonObject rest = restaurantRow(num(dinein(), "restaurant_id"));
            JsonObject table = null;
            for (JsonObject t : dineinList("tables")) {
                if (num(t, "id") == r.i("table_id") || (!qr.isEmpty() && qr.equalsIgnoreCase(str(rest, "qr_code") + "-" + str(t, "number")))) table = t;
            }
            if (table == null && !qr.isEmpty() && !qr.equalsIgnoreCase(str(rest, "qr_code"))) throw error(404, "This QR code is not one of ours.");
            JsonObject out = restaurantView(num(rest, "id"), r.uid);
            out.add("restaurant", restaurantRow(num(rest, "id")));
            if (table != null) out.add("table", tableView(table));
            return out;
        });
        route("GET", "/dinein/history", r -> { // fetchDienInHistory
            JsonObject u = user(r, "customer_id");
            List<JsonObject> rows = where("dinein_orders", o -> num(o, "user_id") == num(u, "id") || num(o, "customer_id") == num(u, "id"));
            java.util.Collections.reverse(rows);
            return page(rows, 10, r.i("page"));
        });
        route("PUT", "/dinein/{business_id}/tables/{table_id}", r -> { // changeTableStatus
            JsonObject t = null;
            for (JsonObject x : dineinList("tables")) if (num(x, "id") == r.i("table_id")) t = x;
            if (t == null) throw error(404, "Table not found");
            JsonObject in = r.json();
            int status = num(in, "table_status_id") == 0 ? 2 : num(in, "table_status_id");
            if (!dinein().getAsJsonObject("table_statuses").has(String.valueOf(status))) throw error(422, "Unknown table status.");
            if (status != 1 && num(t, "table_status_id") != 1 && num(t, "updater_id") != num(in, "updater_id")) {
                throw error(422, "This table is taken.");
            }
            tableStatus(t, status);
            t.addProperty("updater_id", num(in, "updater_id"));
            if (in.has("totalGuest")) t.add("totalGuest", in.get("totalGuest"));
            return tableView(t);
        });
        route("GET", "/dinein/categories", r -> array(dineinList("categories"))); // getDineInCategories
        route("GET", "/dinein/menus", r -> { // getDineInMenus
            int cid = r.i("category_id");
            String q = r.s("search").toLowerCase();
            return array(new ArrayList<>(dineinList("products").stream()
                    .filter(p -> (cid == 0 || num(p, "category_id") == cid) && str(p, "name").toLowerCase().contains(q))
                    .map(Api::productView).toList()));
        });
        route("GET", "/dinein/addons", r -> // getDineInAddons
                array(new ArrayList<>(dineinList("addons").stream().filter(a -> num(a, "product_id") == r.i("product_id")).toList())));
        route("GET", "/dinein/ingredients", r -> // getDineInIngredients
                array(new ArrayList<>(dineinList("ingredients").stream().filter(a -> num(a, "product_id") == r.i("product_id")).toList())));
        route("GET", "/dinein/payment-methods", r -> dinein().get("payment_methods")); // getDineInPaymentMethods
        route("GET", "/dinein/site-settings", r -> dinein().get("site_settings")); // getDineInSiteSetting
        route("GET", "/dinein/customers/first", r -> dinein().get("customers")); // getEposFirstUser
        route("POST", "/dinein/{business_id}/orders", r -> { // placeDineOrderApi
            JsonObject o = saveDineOrder(r.json().deepCopy(), null, r.uid);
            SocketStub.dineInOrder(o);
            return o;
        });
        route("PUT", "/dinein/orders/{order_id}", r -> { // updateOrder
            JsonObject o = saveDineOrder(r.json().deepCopy(), find("dinein_orders", r.i("order_id"), "Order"), r.uid);
            SocketStub.dineInOrder(o);
            return o;
        });
    }

    /**
     * A dine-in order sent over the socket (createOrder): a new one is stored, one sent again (same
     * id, or the same unique_id before the id came back) replaces the stored one.
     */
    static JsonObject saveDineOrder(JsonObject o, Integer uid) {
        JsonObject old = null;
        for (JsonObject x : table("dinein_orders").values()) {
            if (num(o, "id") != 0 ? num(x, "id") == num(o, "id") : !str(o, "unique_id").isEmpty() && str(o, "unique_id").equals(str(x, "unique_id"))) old = x;
        }
        return saveDineOrder(o, old, uid);
    }

    private static JsonObject saveDineOrder(JsonObject in, JsonObject old, Integer uid) {
        JsonObject o = dineOrder(in, old, uid);
        if (old == null) {
            o.remove("id");
            insert("dinein_orders", o);
        } else {
            o.addProperty("id", num(old, "id"));
            o.addProperty("created", str(old, "created"));
            table("dinein_orders").put(num(old, "id"), o);
        }
        // The table is taken while its order is open, and free again once the order is completed (5) or rejected (10).
        for (JsonObject t : dineinList("tables")) {
            if (num(t, "id") == num(o, "table_id")) tableStatus(t, List.of(5, 10).contains(num(o, "order_status_id")) ? 1 : 2);
        }
        return o;
    }

    private static void tableStatus(JsonObject t, int status) {
        t.addProperty("table_status_id", status);
        t.addProperty("status", str(dinein().getAsJsonObject("table_statuses").getAsJsonObject(String.valueOf(status)), "status"));
    }

    private static String either(JsonObject o, String key, String other) {
        return str(o, key).isEmpty() ? str(o, other) : str(o, key);
    }

    /** A dine-in product with the name of its category, under which the menu groups it. */
    private static JsonObject productView(JsonObject p) {
        JsonObject v = copy(p);
        for (JsonObject c : dineinList("categories")) if (num(c, "id") == num(p, "category_id")) v.addProperty("category_name", str(c, "title"));
        return v;
    }

    private static JsonObject tableView(JsonObject t) {
        JsonObject v = copy(t);
        for (JsonObject f : dineinList("floors")) if (num(f, "id") == num(t, "floor_id")) v.addProperty("floor_name", str(f, "name"));
        v.add("table_status", dinein().getAsJsonObject("table_statuses").get(str(t, "table_status_id")));
        List<JsonObject> orders = where("dinein_orders", o -> num(o, "table_id") == num(t, "id"));
        if (!orders.isEmpty()) {
            JsonObject last = orders.get(orders.size() - 1);
            v.addProperty("last_order_id", num(last, "id"));
            v.addProperty("last_order_total", String.valueOf(dbl(last, "total")));
            v.addProperty("last_order_created_at", str(last, "created"));
        }
        return v;
    }

    /**
     * Prices a dine-in order's items from the product data and checks its payments: card payments
     * are not rebuilt and stay unpaid, so only cash and vouchers count towards total_paid. New items
     * and payments get their ids (the app matches both by id); those that come with one keep it.
     */
    private static JsonObject dineOrder(JsonObject o, JsonObject before, Integer uid) {
        JsonArray items = o.has("order_items") && o.get("order_items").isJsonArray() ? o.getAsJsonArray("order_items") : new JsonArray();
        if (items.isEmpty()) throw error(422, "Please add an item.");
        double sum = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (num(it, "id") == 0) it.addProperty("id", ++nextId);
            JsonObject product = null;
            for (JsonObject p : dineinList("products")) if (num(p, "id") == num(it, "product_id")) product = p;
            if (product == null) throw error(422, "Unknown product " + str(it, "product_id"));
            double addons = 0;
            if (it.has("order_item_addons") && it.get("order_item_addons").isJsonArray()) {
                for (JsonElement a : it.getAsJsonArray("order_item_addons")) addons += dbl(a.getAsJsonObject(), "price") * Math.max(1, num(a.getAsJsonObject(), "quantity"));
            }
            int qty = Math.max(1, num(it, "quantity"));
            it.addProperty("product_name", str(product, "name"));
            it.addProperty("price", dbl(product, "price"));
            it.addProperty("addons_price", money(addons));
            it.addProperty("total", money((dbl(product, "price") + addons) * qty));
            sum += (dbl(product, "price") + addons) * qty;
        }
        o.addProperty("items_total", money(sum));
        double paid = before == null ? 0 : dbl(before, "total_paid");
        JsonArray payments = o.has("order_payments") && o.get("order_payments").isJsonArray() ? o.getAsJsonArray("order_payments") : new JsonArray();
        List<String> earlier = new ArrayList<>();
        if (before != null && before.has("order_payments")) {
            for (JsonElement e : before.getAsJsonArray("order_payments")) earlier.add(either(e.getAsJsonObject(), "txn_id", "txnId"));
        }
        for (JsonElement e : payments) {
            JsonObject pay = e.getAsJsonObject();
            if (num(pay, "id") == 0) pay.addProperty("id", ++nextId);
            String method = either(pay, "payment_method_id", "paymentMethodId");
            boolean counted = !either(pay, "txn_id", "txnId").isEmpty() && earlier.contains(either(pay, "txn_id", "txnId"));
            if (method.equals("2")) {
                pay.addProperty("payment_status", "unpaid");
            } else if (!counted) {
                paid += dbl(pay, "amount");
            }
        }
        o.addProperty("total_paid", money(paid));
        double total = dbl(o, "total") > 0 ? dbl(o, "total") : money(sum);
        if (List.of("4", "7").contains(str(o, "order_status_id")) && paid < total) {
            o.addProperty("order_status_id", paid > 0 ? "7" : "2");
            o.addProperty("order_status", paid > 0 ? "Part Payment Received" : "Order Taken");
        }
        // Id columns hold numbers or nothing: the app sends "null" for an id it does not have.
        for (String key : List.of("customer_id", "updater_id", "table_id", "order_type_id", "order_status_id")) {
            if (num(o, key) == 0) o.remove(key); else o.addProperty(key, num(o, key));
        }
        if (uid != null) o.addProperty("user_id", uid);
        if (!o.has("customer_id") && uid != null) o.addProperty("customer_id", uid);
        o.addProperty("business_id", num(dinein(), "business_id"));
        o.addProperty("updated_at", now());
        return o;
    }
}
