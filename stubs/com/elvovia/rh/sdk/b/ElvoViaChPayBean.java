// Stand-in for the ElvoVia SDK's channel payment result (part of the SDK stand-in); the app reads
// nothing from it.
package com.elvovia.rh.sdk.b;

public class ElvoViaChPayBean {
}
