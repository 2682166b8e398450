/**
 * Declares fields, method returns and parameters in this package non-null by default.
 */
@EverythingIsNonNull
package com.pridatro.ljd.network.retrofit2.rxjava2;

import retrofit2.internal.EverythingIsNonNull;
