/*
 * Concrete database API that passes the application, Jackson mapper and executor straight to
 * ISBaseDbApi and adds nothing of its own.
 */
package com.instacart.instashopper.v2.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISApplication;

import java.util.concurrent.ExecutorService;

public class ISDbApi extends ISBaseDbApi {

    public ISDbApi(ISApplication application,
                   ObjectMapper mapper,
                   ExecutorService executorService) {
        super(application, mapper, executorService);
    }
}
