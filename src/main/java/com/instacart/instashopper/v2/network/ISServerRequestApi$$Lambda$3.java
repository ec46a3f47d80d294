/*
 * RxJava Function bound to an ISServerRequestApi, two strings and a file. Each
 * ISCreateAsanaTaskResponse is passed after them to _lambda$sendCreateAsanaTaskRequest$1, and that
 * method's result is returned.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;

import java.io.File;

final class ISServerRequestApi$$Lambda$3 implements Function {
    private final ISServerRequestApi arg$1;
    private final String arg$2;
    private final File arg$3;
    private final String arg$4;

    private ISServerRequestApi$$Lambda$3(ISServerRequestApi api, String firstText, File file, String secondText) {
        this.arg$1 = api;
        this.arg$2 = firstText;
        this.arg$3 = file;
        this.arg$4 = secondText;
    }

    public static Function lambdaFactory$(ISServerRequestApi api, String firstText, File file, String secondText) {
        return new ISServerRequestApi$$Lambda$3(api, firstText, file, secondText);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The order firstText, file, secondText, response must match that method's parameters. The
        // two strings have the same type, so swapping them would still compile.
        return this.arg$1._lambda$sendCreateAsanaTaskRequest$1(this.arg$2, this.arg$3, this.arg$4, (ISCreateAsanaTaskResponse) obj);
    }
}
