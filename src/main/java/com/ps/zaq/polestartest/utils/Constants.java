/*
 * Holds shared constants: fixed user and module values, the paging size, cache key names, request
 * codes and paths for picture capture, request parameter names, and type codes for a user's
 * uploads.
 */
package com.ps.zaq.polestartest.utils;

public class Constants {
    /**
     * 用户ID，现写死
     */
    public static final String USER_ID = "1";
    /**
     * 模块ID
     */
    public static final String MOUDLE_ID = "Android";

    public static final String INTENT_DATA = "data";

    /**
     * Number of items per page; inside Api, unqualified PAGE_COUNT resolves to that class's string
     * key instead of this int.
     */
    public static final int PAGE_COUNT = 10;

    /**
     * Key names for a cached music list and its position.
     */
    public static final String ACACHE_MUSIC_LIST = "musicplayer";

    public static final String ACACHE_MUSIC_POSITION = "position";

    /**
     * SystemPicture is an inner, not static, class, yet its members are compile-time constants, so
     * they are read as Constants.SystemPicture.NAME without any Constants instance; the three
     * request codes differ so the results can be told apart.
     */
    public class SystemPicture {
        /**
         * 用来标识请求照相功能的activity
         */
        public static final int PHOTO_REQUEST_TAKEPHOTO = 1;
        /**
         * 用来标识请求gallery的activity
         */
        public static final int PHOTO_REQUEST_GALLERY = 2;
        /**
         * 用来标识请求裁剪图片后的activity
         */
        public static final int PHOTO_REQUEST_CUT = 3;
        /**
         * 图片文件名
         */
        public static final String SAVE_PHOTO_NAME = "head.jpg";
        /**
         * 头像图片文件夹路径
         */
        public static final String SAVE_HEAD_PHOTO = "/MyImgHead";
        /**
         * 身份证图片存储路径
         */
        public static final String SAVE_ID_CARD_PHOTO = "/idCard";
    }

    /**
     * These are key names, not values: Api.USER_ID is "UserID" while the outer USER_ID is the
     * value "1".
     */
    public static class Api {

        public static final String USER_ID = "UserID";

        public static final String TYPE = "Type";

        public static final String USER_TYPE = "UserType";

        public static final String PAGE_COUNT = "PageCount";

        public static final String PAGE_INDEX = "PageIndex";

        public static final String FEED = "Feed";

        public static final String OBJECT_ID = "ObjectID";

        public static final String ACTIVITY_ID = "ActivityID";

        public static final String ACCOUNT = "Account";

        public static final String PWD = "PWD";

        /**
         * Written in lower camel case unlike the keys around it; keep the spelling exactly as it
         * stands.
         */
        public static final String MODULE_ID = "moduleId";

        public static final String REGISTRATION_TYPE = "RegistrationType";

        public static final String ACCOUNT_TYPE = "AccountType";

        public static final String NEW_PWD = "NewPWD";

        public static final String OLD_PWD = "OldPWD";

        public static final String MOBILE = "Mobile";

        public static final String EMAIL = "Email";

        public static final String DEPT_ID = "DeptID";

        public static final String SEX = "Sex";

        public static final String AGE = "Age";

        public static final String BODY_HEIGHT = "BodyHeight";

        public static final String BODY_WEIGHT = "BodyWeight";

        public static final String REAL_NAME = "RealName";

        /**
         * E_MAIL ("eMail") and EMAIL ("Email") are two separate keys that differ only in case.
         */
        public static final String E_MAIL = "eMail";

        public static final String BIRTH_DATE = "BirthDate";

        public static final String ITEM_ID = "ItemID";

        public static final String CHARGING_TYPE = "ChargingType";

        public static final String IS_TEMP = "IsTemp";

        public static final String PUBLISH_ID = "PublishID";

        public static final String PAPER_ID = "PaperID";

        public static final String PAPER_RESULT_ID = "PaperResultId";

        public static final String INFO_ID = "InfoID";

    }

    /**
     * 个人空间——我上传type
     */
    public static class Self {

        /**
         * Type codes kept as strings; each of the four is distinct.
         */
        public static final String VIDEO_TYPE = "462";

        public static final String MUSIC_TYPE= "463";

        public static final String ARTICLE_TYPE = "464";

        public static final String PICTURE_YTPE = "569";
    }
}
