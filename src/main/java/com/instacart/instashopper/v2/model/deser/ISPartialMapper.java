/*
 * Configures an ObjectMapper whose bean deserializers are replaced by ISModelDeserializer, so that
 * reading JSON into an existing object merges into it. Unknown JSON keys are ignored, and Java
 * property names map to lower-case keys with underscores.
 */
package com.instacart.instashopper.v2.model.deser;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.io.InputStream;

public class ISPartialMapper extends ObjectMapper {

    public ISPartialMapper() {
        super();
        // Keys with no matching property are ignored rather than failing the read.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // For example, getItemCount binds to the JSON key item_count.
        setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);
        registerModule(new SimpleModule() {

            @Override
            public void setupModule(SetupContext context) {
                super.setupModule(context);
                context.addBeanDeserializerModifier(new BeanDeserializerModifier() {
                    @Override
                    public JsonDeserializer<?> modifyDeserializer(
                            DeserializationConfig config, BeanDescription beanDesc,
                            JsonDeserializer<?> deserializer) {
                        // Only bean deserializers are wrapped, and collection, map and scalar
                        // deserializers pass through unchanged. ISModelDeserializer relies on this
                        // when it casts the deserializers it looks up.
                        return deserializer instanceof BeanDeserializerBase ?
                                new ISModelDeserializer((BeanDeserializerBase) deserializer, ISPartialMapper.this) : deserializer;
                    }
                });
            }
        });
    }

    @Override
    public <T> T readValue(InputStream src, JavaType valueType) throws IOException {
        return super.readValue(src, valueType);
    }
}
