package com.pridatro.ljd.entity;

/**
 * Response of /api/v2/user/suspension_window_info. No present code reads it, so it declares no
 * fields and Gson ignores whatever the server sends.
 */
public class SuspensionWindowDto {
}
