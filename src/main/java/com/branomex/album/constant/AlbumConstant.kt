/*
 * Constants and two mutable globals for the album module: storage directory paths, flag values for
 * view and media types, tag strings, request and result codes, and channel names.
 */
package com.branomex.album.constant

import android.os.Environment
import com.branomex.album.internal.entity.SelectionSpec
import java.io.File

const val INFI_FOLDER_NAME = "zalrania"
const val INFI_M2_FOLDER_NAME = "infrared"
const val INFI_TEMP_FOLDER_NAME = "zalrania_temp"
val INFI_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() +
        File.separator + INFI_FOLDER_NAME
val INFI_TEMP_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
        File.separator + INFI_TEMP_FOLDER_NAME
/**
 * This is evaluated once, when the file's top-level properties are initialized, and it reads
 * SelectionSpec's singleton at that moment, so later changes to defaultFolderName do not change
 * this path.
 */
val DEFAULT_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
        File.separator + SelectionSpec.getInstance().defaultFolderName


//相册 view type
const val VIEW_TYPE_CAPTURE = 1 //拍摄的
const val VIEW_TYPE_MEDIA = 2 //媒体
const val VIEW_TYPE_DATE = 4 //日期

//multi-MimeType
const val MIME_TYPE_PIC = 1
const val MIME_TYPE_VIDEO = 2
const val MIME_TYPE_PDF = 4
/**
 * This equals the OR of the picture, video and PDF flags (1|2|4 = 7); the GIF flag, 8, falls
 * outside that set.
 */
const val MIME_TYPE_ALL = 7
const val MIME_TYPE_GIF = 8

const val roundingRadius = 10 //预览栋图的圆角大小

//分割符
const val COMMA = ","

const val PHOTE_TAG_MAKE = "ZalraNia" //照片Make标签
const val PHOTE_TAG_MAKE_THERMOMETER = "ZalraNia_Thermometer" //照片Make标签 测温

const val REQUEST_CODE_DELETE = 1000 //请求删除的文件
const val RESULT_DELETE = 10001 // 删除文件的返回结果
var hasPdfToDelete = false
var monthStr: String? = null

const val CHANNEL_ZALRANIA = "ZALRANIA"
const val CHANNEL_MOBI = "MOBI"
const val CHANNEL_MOBINOTOUCH = "MOBINOTOUCH"

const val EXTRA_CREATE_PDF_SUCCESS = "EXTRA_CREATE_PDF_SUCCESS"
