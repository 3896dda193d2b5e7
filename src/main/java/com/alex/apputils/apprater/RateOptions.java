/*
 * Empty marker interface in the app-rater package; it declares no methods or constants.
 */
package com.alex.apputils.apprater;

public interface RateOptions {

}
