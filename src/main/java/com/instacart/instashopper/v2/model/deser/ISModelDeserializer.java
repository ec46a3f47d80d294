/*
 * Merges incoming JSON into an object graph that already exists, instead of replacing it. Jackson
 * calls the three-argument deserialize with an existing bean, and that method reads the JSON into
 * a Map. merge then walks the Map's keys against the bean's settable properties. Nested ISModel
 * values are merged recursively by the deserializer found for their runtime class, lists of
 * ISModel are matched up element by element by id, and every other property is converted and
 * overwritten. Current values are read through getters found by introspecting a
 * SerializationConfig built in the constructor.
 */
package com.instacart.instashopper.v2.model.deser;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.BeanDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;
import com.instacart.instashopper.v2.model.ISModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ISModelDeserializer extends BeanDeserializer {

    protected final ConcurrentHashMap<JavaType, JsonDeserializer<Object>> _rootDeserializers = new ConcurrentHashMap<>();
    /**
     * Mapper used to read the raw Map, convert leaf values and re-read nested maps;
     * ISPartialMapper passes itself here.
     */
    private final ObjectMapper mMapper;
    private final SerializationConfig _config;

    public ISModelDeserializer(BeanDeserializerBase src, ObjectMapper mapper) {
        super(src);
        mMapper = mapper;

        // A serializer provider is built only to obtain a SerializationConfig, whose introspection
        // exposes the getters used to read a bean's current property values.
        SerializerProvider prov = new DefaultSerializerProvider.Impl()
                .createInstance(mapper.getSerializationConfig(), mapper.getSerializerFactory());
        _config = prov.getConfig();
    }

    @Override
    public Object deserialize(JsonParser jp, DeserializationContext ctxt, Object bean) throws IOException {
        //From JSON to Map<String,Object>
        Map<String, Object> map = mMapper.reader(Map.class).readValue(jp);
        // The bean is changed in place and the same instance is returned, so properties the JSON
        // does not mention keep their old values.
        merge(ctxt, bean, map);

        return bean;
    }

    @SuppressWarnings("unchecked")
    protected void merge(DeserializationContext ctxt, Object bean, Map<String, Object> props) throws IOException {
        BeanDescription beanDesc = _config.introspect(_config.constructType(bean.getClass()));
        if (props != null) {
            for (String key : props.keySet()) {
                // Keys are matched against the property names Jackson derived for this bean, and
                // keys with no matching property are skipped without error.
                SettableBeanProperty prop = _beanProperties.find(key);
                Log.v("DGGGGGG", "found prop " + prop + " for key " + key);
                if (prop == null) {
                    continue;
                }
                if (isModelList(prop)) {
                    Log.v("DGGGGGG", "found list  " + prop + " for key " + key + " value " + prop.getMember());
                    List<ISModel> value = (List<ISModel>) getValueForPropertyName(bean, beanDesc, prop.getFullName());
                    // Element-wise merging needs an existing non-empty list and a non-null
                    // incoming list. Otherwise the whole list is replaced by a conversion of the
                    // incoming value, which sets null when the incoming value is null.
                    if (value != null && !value.isEmpty() && props.get(key) != null) {
                        mergeList(ctxt, value, (List<Map<String, Object>>) props.get(key));
                    } else {
                        prop.set(bean, mMapper.convertValue(props.get(key), prop.getType()));
                    }
                } else if (ISModel.class.isAssignableFrom(prop.getType().getRawClass())) {
                    Object value = getValueForPropertyName(bean, beanDesc, prop.getFullName());
                    Log.v("DGGGGGG", "found model " + prop + " for key " + key + " value " + prop.getMember());

                    // The cast holds because ISPartialMapper wraps each bean deserializer in this
                    // class. The runtime class of the current value is preferred so that a
                    // subclass's own properties are found; the declared type is used only when
                    // there is no value yet.
                    ISModelDeserializer conv = (ISModelDeserializer) ctxt.findRootValueDeserializer(
                            value != null ? _config.constructType(value.getClass()) : prop.getType());
                    if (value == null) {
                        // A missing nested model is created through the default constructor,
                        // filled from the nested map, then attached to the parent.
                        value = conv._valueInstantiator.createUsingDefault(ctxt);
                        conv.merge(ctxt, value, (Map<String, Object>) props.get(key));
                        prop.set(bean, value);

                    } else {
                        conv.merge(ctxt, value, (Map<String, Object>) props.get(key));
                    }
                } else if (Map.class.isAssignableFrom(prop.getType().getRawClass())) {
                    // Map properties take the parsed map as it is, with no conversion of its
                    // entries.
                    prop.set(bean, props.get(key));
                } else {
                    Object value = props.get(key);
                    // A nested object bound for a non-model type is written back to JSON bytes and
                    // read in full as the property's raw class. Scalars and lists go through
                    // convertValue against the full generic type instead.
                    if( value instanceof Map) {
                        value = mMapper.reader( (Class<Object>)prop.getType().getRawClass()).readValue( mMapper.writeValueAsBytes(value));
                        prop.set( bean, value);
                    } else {
                        prop.set(bean, mMapper.convertValue(value, prop.getType()));
                    }
                    Log.v("DGGGGGG", "set prop " + prop + " value " + props);
                }
            }
        }
    }

    /**
     * Rebuilds the list in the order of the incoming maps. It reuses existing models whose id
     * matches, creates new ones otherwise, and drops models missing from the incoming list. It is
     * only reached with a non-empty list, so element 0 exists, and that element's class picks the
     * deserializer used for every entry.
     */
    private void mergeList(DeserializationContext ctxt, List<ISModel> value, List<Map<String, Object>> props) throws IOException {
        Log.v("DGGGGGGG", "mergeList " + value + " " + props);
        ISModelDeserializer conv = (ISModelDeserializer) ctxt.findRootValueDeserializer(
                _config.constructType(value.get(0).getClass()));
        // If two existing models share an id, only the later one stays in the index.
        Map<Long, ISModel> models = new HashMap<>();
        for (ISModel model : value) {
            models.put(model.getId(), model);
        }
        value.clear();
        for (Map<String, Object> p : props) {
            // The id is parsed from its string form, so both 42 and "42" find the model with id
            // 42; each incoming map must carry an id.
            ISModel v = models.get(Long.parseLong(p.get("id").toString()));
            if (v == null) {
                v = (ISModel) conv._valueInstantiator.createUsingDefault(ctxt);
            }
            // Reused models keep any fields the incoming map does not mention, while new ones
            // start from their defaults.
            conv.merge(ctxt, v, p);
            value.add(v);
        }
    }

    /**
     * True only for List properties whose first type argument is a subtype of ISModel; a raw List
     * has no type argument and is not treated as a model list.
     */
    private boolean isModelList(SettableBeanProperty prop) {
        return List.class.isAssignableFrom(prop.getType().getRawClass())
                && prop.getType().containedTypeCount() > 0
                && ISModel.class.isAssignableFrom(prop.getType().containedType(0).getRawClass());
    }

    /**
     * Scans the introspected properties one by one for a full name equal to name and reads that
     * property through its getter. Returns null when nothing matches, which callers treat as no
     * current value.
     */
    private Object getValueForPropertyName(Object bean, BeanDescription beanDesc, PropertyName name) {
        for (BeanPropertyDefinition def : beanDesc.findProperties()) {
            if (def.getFullName().equals(name)) {
                Log.v("DGGGGGG", "getValueForPropertyName found " + def);
                return def.getGetter().getValue(bean);
            }
        }
        return null;
    }
}
