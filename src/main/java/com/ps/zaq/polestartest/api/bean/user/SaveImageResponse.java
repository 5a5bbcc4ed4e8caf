/*
 * Data-holder for the image-upload reply, whose Data is a list of entries, each pairing a UserID
 * with its HeadPhotoURL.
 */
package com.ps.zaq.polestartest.api.bean.user;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 上传图像返回数据
 */
public class SaveImageResponse extends BaseBean {
    public List<Data> Data;

    /**
     * A non-static inner class, so each instance is tied to an enclosing SaveImageResponse.
     */
    public class Data implements Serializable{
        public String UserID;
        public String HeadPhotoURL;
    }

}
