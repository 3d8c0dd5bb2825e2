/*
 * Central string constants for the network layer: absolute URLs for media and web pages, relative
 * endpoint paths, and, in the nested Keys object, the parameter, field and header names sent with
 * requests. Every member is a const val, so values are inlined at compile time and may appear as
 * annotation arguments. The object holds no mutable state and needs no setup; callers read members
 * as Urls.name or Urls.Keys.name, and several names share a value, so the string itself is what
 * reaches the server.
 */
package com.brareto.beepbeep.Network

object Urls {

    /**
     * Base for hall image files; it ends in a slash, so a bare file name can be appended by plain
     * concatenation.
     */
    const val HTTPS = "https://media-host.example/zwajy/src/site/images/halls/"
    /**
     * Video base with the same trailing slash, so video file names join the same way.
     */
    const val HTTPSVIdeo = "https://media-host.example/zwajy/src/site/videos/"
    /**
     * Complete page addresses rather than paths; they have no trailing slash, so anything appended
     * must add its own separator.
     */
    const val JOINFORM = "https://app-server.example/delegation"
    const val CHARGE = "https://app-server.example/payment"
    /**
     * Holds scheme, host and an explicit port in one string, so code that builds on it has to keep
     * the port.
     */
    const val CHATURL = "https://app-server.example:8900"
    /**
     * From here on, entries have no scheme or host; they are path segments that only work once
     * resolved against a base URL.
     */
    const val CustomerLogin = "CustomerLogin"
    /**
     * Already carries a query string, so further query parameters must be added with an ampersand,
     * not a question mark.
     */
    const val GETLOCATION = "geocode/json?sensor=true"
    const val region = "region"
    const val map = "map"
    const val categories = "categories"
    const val update_user_profile = "update-user-profile"
    const val edit_user_profile = "edit_user_profile"
    const val subcategory = "subcategory"
    const val sub_category = "sub-category"
    const val add_rate = "add-rate"
    const val rate = "rate"
    const val rate_list = "rate-list"
    const val add_refused = "add-refused"
    const val user_register = "user_register"
    const val settings = "settings"
    const val login = "user_login"
    const val user_profile = "get_profile_data"
    const val add_order = "add-order"
    const val current_orders = "current-orders"
    const val forget_password = "forget_password"
    const val new_password = "new-password"
    const val brand_new_password = "brand-new-password"
    const val terms = "terms"
    const val renew_password = "renew_password"
    const val bank_transform = "bank_transform"
    const val archives = "archives"
    const val booking = "booking"
    const val show_hall = "show_hall"
    const val hall_location = "hall_location"
    const val hall_bookings = "hall_bookings"
    const val hall_phone = "hall_phone"
    const val contact_us = "contact_us"
    /**
     * Same value as add_refused, so either name reaches the same path.
     */
    const val ADD_REFUSED = "add-refused"
    const val filtration = "filtration"
    const val about_app = "about_app"
    const val icons = "icons"
    const val requests_queue = "requests_queue"
    const val get_services = "get_services"
    const val get_my_services = "get_my_services"
    const val post_service_data = "post_service_data"
    const val delete_service = "delete_service"
    const val uploadVideo = "uploadVideo"
    const val bookingDate = "bookingDate"
    const val cardData = "cardData"
    const val allCities = "allCities"
    const val account_data = "account_data"
    const val booking_requests = "booking_requests"
    const val payment = "payment"
    const val notifications = "notifications"
    const val delete_notification = "delete-notification"
    const val getAllCities = "getAllCities"



    /**
     * Request keys, kept apart from the paths so the same name can exist in both, as rate does.
     */
    object Keys {
        const val type = "type"
        const val id = "id"
        const val images = "images"
        const val reservation_id = "reservation_id"
        const val userID = "user_id"
        const val order_id = "order_id"
        const val lang = "lang"
        const val title = "title"
        const val key = "key"
        const val comment = "comment"
        const val rate = "rate"
        const val exp = "exp"
        const val ccv = "ccv"
        const val cardNum = "cardNum"
        const val cardNumber = "card_number"
        const val prices = "prices"
        const val noti_id = "noti_id"
        const val services = "services"
        const val city = "city"
        const val cityId = "city_id"
        const val city_name = "city_name"
        const val subCategoryId = "subCategoryId"
        const val time = "time"
        const val content = "content"
        const val contacts = "contacts"
        /**
         * Header name rather than a body field; header names are matched without regard to case.
         */
        const val Authorization = "Authorization"
        /**
         * latitude and lat, like longitude and lng, hold identical strings, so either pair sends
         * the same keys.
         */
        const val latitude = "lat"
        const val start = "start"
        const val end = "end"
        const val longitude = "lng"
        const val capacity = "capacity"
        const val address_txt = "address_txt"
        const val phone = "phone"
        const val phones = "phones"
        const val category_id = "category_id"
        const val cat_id = "cat_id"
        const val search_words = "search_words"
        const val firstName = "first_name"
        const val lastName = "last_name"
        const val reason = "reason"
        const val fname = "fname"
        const val lname = "lname"
        const val code = "code"
        const val lat = "lat"
        const val lng = "lng"
        const val avatar = "avatar"
        const val address = "address"
        const val popularName = "popular_name"
        const val pay_way = "pay_way"
        const val email = "email"
        const val department_id = "department_id"
        const val neighborhood_id = "neighborhood_id"
        const val password = "password"
        /**
         * oldPassword equals old_password and newPassword equals new_password, but newpassword has
         * no underscore, so choosing it sends a different field name.
         */
        const val oldPassword = "old_password"
        const val newPassword = "new_password"
        const val newpassword = "newpassword"
        const val old_password = "old_password"
        const val new_password = "new_password"
        const val date = "date"
        const val desc = "desc"
        const val cost = "cost"
        /**
         * Only the value, device_id, is sent; the constant's own spelling never reaches the
         * server.
         */
        const val devise_id = "device_id"
        const val subService_type = "subService_type"
        const val subService_id = "subService_id"
        const val university_id = "university_id"
        const val visaIamge = "visa_iamge"
        const val notes = "notes"
        const val nameOnCard = "name_on_card"
        const val commercialNumber = "commercial_number"
        const val website = "website"
        const val note_id = "note_id"
        /**
         * Same string as userID, so the two are interchangeable.
         */
        const val user_id = "user_id"
        const val notification = "notification"
        const val img = "img"
        const val request_id = "request_id"
        const val name_ar = "name_ar"
        const val price = "price"
        const val user_num = "user_num"
        const val provider_id = "provider_id"
        const val payment_type = "payment_type"
        const val account_num = "account_num"
        const val bankName = "bank_name"
        const val hall_id = "hall_id"
        const val is_owner = "is_owner"
        const val users = "users"
        const val forEach = "forEach"
        const val name = "name"
        const val service_id = "service_id"
        const val username = "username"
        const val folder_id = "folder_id"
        const val subcategory_id = "subcategory_id"
        const val subject_id = "subject_id"
        const val delegat_id = "delegat_id"
        const val fisherId = "fisher_id"
    }
}
