/*
 * Hands Retrofit's requests for body converters to a Jackson converter factory built from the
 * given ObjectMapper, so request bodies are written as JSON and response bodies read from JSON
 * with that mapper's settings. Both methods pass every argument through unchanged and add no
 * behaviour of their own.
 */
package com.instacart.library.network;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Converts request and response bodies to and from JSON with the server's ObjectMapper.
 */
public class ILObjectConverterFactory extends Converter.Factory {

    private final JacksonConverterFactory mJacksonFactory;

    public ILObjectConverterFactory(ObjectMapper objectMapper) {
        // The Jackson factory is created once here, and every converter it returns uses the mapper
        // given to this constructor.
        mJacksonFactory = JacksonConverterFactory.create(objectMapper);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mJacksonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return mJacksonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
