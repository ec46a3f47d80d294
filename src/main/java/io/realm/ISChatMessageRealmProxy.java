/*
 * Maps the ISChatMessage model onto a Realm table named class_ISChatMessage. A managed instance
 * reads and writes its fifteen columns through a ProxyState holding the Realm and Row, using
 * column indices cached in an ISChatMessageColumnInfo. Static helpers cover the rest of an
 * object's life: createRealmObjectSchema declares the schema, and validateTable checks an opened
 * file against it and returns the indices. The JSON readers, copy and copyOrUpdate turn plain data
 * into managed rows, insert and insertOrUpdate write rows through native table calls without
 * building proxies, and createDetachedCopy turns rows back into plain objects. The single link
 * column, mImage, is handed to ISImageRealmProxy at every step, and the identity maps passed as
 * cache keep each source object tied to one row. Accessors depend on realm$injectObjectContext
 * having run first, because columnInfo and proxyState are only set there.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.communication.ISImage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model, so a proxy can be used wherever an ISChatMessage is expected. Its
 * realmGet$ and realmSet$ methods work on the bound table row instead of on Java fields, and the
 * proxy interface lets the static helpers call them on both managed and plain objects.
 */
public class ISChatMessageRealmProxy extends ISChatMessage
    implements RealmObjectProxy, ISChatMessageRealmProxyInterface {

    /**
     * Holds the native column index of each of the fifteen fields, resolved once per table so
     * accessors can address columns by number. An index is only meaningful for the table it was
     * resolved against, so an instance must not be shared with another model class's table.
     */
    static final class ISChatMessageColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index field is set in the constructor and changed afterwards only by
         * copyColumnInfoFrom. The name-keyed map registered through setIndicesMap carries the same
         * fifteen values.
         */
        public long mBodyIndex;
        public long mCreatedAtIndex;
        public long mFromCustomerIndex;
        public long mIdIndex;
        public long mImageIndex;
        public long mImageUrlIndex;
        public long mReadIndex;
        public long mSenderAvatarUrlIndex;
        public long mSenderDescriptionIndex;
        public long mSenderIdIndex;
        public long mSenderInitialsIndex;
        public long mSenderNameIndex;
        public long mSenderTypeIndex;
        public long mTopicIdIndex;
        public long mTopicTypeIndex;

        /**
         * Resolves every field name against the given table through getValidColumnIndex. It passes
         * the path and the class name so that a failure can name the file and class. Each result
         * is recorded twice: in its typed field for accessor use, and in indicesMap under the
         * field name.
         */
        ISChatMessageColumnInfo(String path, Table table) {
            // Sized for the fifteen entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.mBodyIndex = getValidColumnIndex(path, table, "ISChatMessage", "mBody");
            indicesMap.put("mBody", this.mBodyIndex);

            this.mCreatedAtIndex = getValidColumnIndex(path, table, "ISChatMessage", "mCreatedAt");
            indicesMap.put("mCreatedAt", this.mCreatedAtIndex);

            this.mFromCustomerIndex = getValidColumnIndex(path, table, "ISChatMessage", "mFromCustomer");
            indicesMap.put("mFromCustomer", this.mFromCustomerIndex);

            this.mIdIndex = getValidColumnIndex(path, table, "ISChatMessage", "mId");
            indicesMap.put("mId", this.mIdIndex);

            this.mImageIndex = getValidColumnIndex(path, table, "ISChatMessage", "mImage");
            indicesMap.put("mImage", this.mImageIndex);

            this.mImageUrlIndex = getValidColumnIndex(path, table, "ISChatMessage", "mImageUrl");
            indicesMap.put("mImageUrl", this.mImageUrlIndex);

            this.mReadIndex = getValidColumnIndex(path, table, "ISChatMessage", "mRead");
            indicesMap.put("mRead", this.mReadIndex);

            this.mSenderAvatarUrlIndex = getValidColumnIndex(path, table, "ISChatMessage", "mSenderAvatarUrl");
            indicesMap.put("mSenderAvatarUrl", this.mSenderAvatarUrlIndex);

            this.mSenderDescriptionIndex = getValidColumnIndex(path, table, "ISChatMessage", "mSenderDescription");
            indicesMap.put("mSenderDescription", this.mSenderDescriptionIndex);

            this.mSenderIdIndex = getValidColumnIndex(path, table, "ISChatMessage", "mSenderId");
            indicesMap.put("mSenderId", this.mSenderIdIndex);

            this.mSenderInitialsIndex = getValidColumnIndex(path, table, "ISChatMessage", "mSenderInitials");
            indicesMap.put("mSenderInitials", this.mSenderInitialsIndex);

            this.mSenderNameIndex = getValidColumnIndex(path, table, "ISChatMessage", "mSenderName");
            indicesMap.put("mSenderName", this.mSenderNameIndex);

            this.mSenderTypeIndex = getValidColumnIndex(path, table, "ISChatMessage", "mSenderType");
            indicesMap.put("mSenderType", this.mSenderTypeIndex);

            this.mTopicIdIndex = getValidColumnIndex(path, table, "ISChatMessage", "mTopicId");
            indicesMap.put("mTopicId", this.mTopicIdIndex);

            this.mTopicTypeIndex = getValidColumnIndex(path, table, "ISChatMessage", "mTopicType");
            indicesMap.put("mTopicType", this.mTopicTypeIndex);

            // The map is registered only after all fifteen lookups have returned. If a lookup
            // throws, the constructor ends before this point and no partial map is stored.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast throws ClassCastException when other belongs to a different model class, so
            // callers must pass an ISChatMessageColumnInfo.
            final ISChatMessageColumnInfo otherInfo = (ISChatMessageColumnInfo) other;
            // Overwrites each index in place. Proxies that already hold a reference to this
            // instance therefore see the new column positions without being rebound.
            this.mBodyIndex = otherInfo.mBodyIndex;
            this.mCreatedAtIndex = otherInfo.mCreatedAtIndex;
            this.mFromCustomerIndex = otherInfo.mFromCustomerIndex;
            this.mIdIndex = otherInfo.mIdIndex;
            this.mImageIndex = otherInfo.mImageIndex;
            this.mImageUrlIndex = otherInfo.mImageUrlIndex;
            this.mReadIndex = otherInfo.mReadIndex;
            this.mSenderAvatarUrlIndex = otherInfo.mSenderAvatarUrlIndex;
            this.mSenderDescriptionIndex = otherInfo.mSenderDescriptionIndex;
            this.mSenderIdIndex = otherInfo.mSenderIdIndex;
            this.mSenderInitialsIndex = otherInfo.mSenderInitialsIndex;
            this.mSenderNameIndex = otherInfo.mSenderNameIndex;
            this.mSenderTypeIndex = otherInfo.mSenderTypeIndex;
            this.mTopicIdIndex = otherInfo.mTopicIdIndex;
            this.mTopicTypeIndex = otherInfo.mTopicTypeIndex;

            // The name map is taken from other as well, keeping it in step with the typed fields
            // just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final ISChatMessageColumnInfo clone() {
            // Narrows the superclass clone to this type, so callers get the typed index fields
            // without a cast of their own.
            return (ISChatMessageColumnInfo) super.clone();
        }

    }
    /**
     * Assigned only in realm$injectObjectContext. Every getter and setter reads its column index
     * from here, so an accessor called before injection fails with NullPointerException.
     */
    private ISChatMessageColumnInfo columnInfo;
    /**
     * Declared without an initializer. A value assigned while the superclass constructor ran is
     * therefore not reset to null before this class's constructor body runs.
     */
    private ProxyState<ISChatMessage> proxyState;

    /**
     * Lists the field names in the same order as the columns declared by createRealmObjectSchema.
     * The list is wrapped read-only, so getFieldNames can hand out this one shared instance, and
     * any attempt by a caller to change it throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mBody");
        fieldNames.add("mCreatedAt");
        fieldNames.add("mFromCustomer");
        fieldNames.add("mId");
        fieldNames.add("mImage");
        fieldNames.add("mImageUrl");
        fieldNames.add("mRead");
        fieldNames.add("mSenderAvatarUrl");
        fieldNames.add("mSenderDescription");
        fieldNames.add("mSenderId");
        fieldNames.add("mSenderInitials");
        fieldNames.add("mSenderName");
        fieldNames.add("mSenderType");
        fieldNames.add("mTopicId");
        fieldNames.add("mTopicType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase: from here on, setters stop treating writes as default values
     * and instead check the Realm and write through the row. proxyState must already be non-null
     * when this body runs, or the call throws NullPointerException.
     */
    ISChatMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info and creation options stored in
     * BaseRealm.objectContext for the current thread.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes repeated calls harmless: the first binding is kept, and later
        // calls cannot switch the proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled for ISChatMessage. Column info of another class
        // fails here with ClassCastException.
        this.columnInfo = (ISChatMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ISChatMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two options decide only how setters behave while the object is under construction.
        // acceptDefaultValue gates every such write, and excludeFields is consulted by
        // realmSet$mImage.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable on this thread before reading. If it is not,
     * checkIfValid throws before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$mBody() {
        // This validity check is repeated in every getter, which keeps each accessor independent
        // of the others.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mBodyIndex);
    }

    /**
     * Works in two modes. While proxyState reports construction in progress, the write is dropped
     * unless acceptDefaultValue is set; when it is set, the value goes through the Table with the
     * trailing flag true, marking it as a default value. After construction, the Realm is checked
     * first and the value is written through the Row.
     */
    public void realmSet$mBody(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null string is stored as a null cell, which validateTable requires this column to
            // allow.
            if (value == null) {
                row.getTable().setNull(columnInfo.mBodyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mBodyIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, each write first confirms that the Realm is still valid on this
        // thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mBodyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mBodyIndex, value);
    }

    /**
     * Tests isNull before calling getDate, so a null cell comes back as a null Date instead of
     * going through the date read.
     */
    @SuppressWarnings("cast")
    public Date realmGet$mCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mCreatedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mCreatedAtIndex);
    }

    /**
     * Follows the same two-mode scheme as realmSet$mBody. For example, new Date(0) is stored as
     * the epoch timestamp, and null clears the cell.
     */
    public void realmSet$mCreatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mCreatedAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.mCreatedAtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCreatedAtIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.mCreatedAtIndex, value);
    }

    /**
     * Reads a primitive column that validateTable requires to be non-nullable, so the result is
     * always a plain true or false.
     */
    public boolean realmGet$mFromCustomer() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mFromCustomerIndex);
    }

    /**
     * There is no null branch, because the parameter is primitive and the column is required.
     */
    public void realmSet$mFromCustomer(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction, the boolean is written through the Table with the default flag,
            // exactly like the string setters.
            row.getTable().setBoolean(columnInfo.mFromCustomerIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mFromCustomerIndex, value);
    }

    /**
     * mId is an ordinary required integer column. validateTable rejects any primary key on this
     * table, so nothing here enforces that ids are unique.
     */
    public long realmGet$mId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mIdIndex);
    }

    /**
     * Stores the full 64-bit value. For example, realmSet$mId(42) after construction writes 42
     * into the mId column of this row.
     */
    public void realmSet$mId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Under construction, the id is stored as a default value, so it is written only when
            // acceptDefaultValue is set.
            row.getTable().setLong(columnInfo.mIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mIdIndex, value);
    }

    /**
     * A null link returns null. Otherwise, the linked row index from getLink is turned into an
     * ISImage proxy by the Realm. The trailing false and empty list match the acceptDefaultValue
     * flag and excludeFields list that realm$injectObjectContext later reads from the object
     * context.
     */
    @SuppressWarnings("cast")
    public ISImage realmGet$mImage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mImageIndex)) {
            return null;
        }
        return (ISImage) proxyState.getRealm$realm().get(ISImage.class, proxyState.getRow$realm().getLink(columnInfo.mImageIndex), false, Collections.<String> emptyList());
    }

    /**
     * This setter takes another model object, so it does more than the others. During construction
     * it may copy an unmanaged image into the Realm before linking it. After construction it
     * accepts only an image that is already managed by this same Realm instance.
     */
    public void realmSet$mImage(ISImage value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when mImage is excluded. createOrUpdateUsingJsonObject excludes it whenever
            // its JSON carries mImage, so the JSON value is set later instead of a default image.
            if (proxyState.getExcludeFields$realm().contains("mImage")) {
                return;
            }
            // An unmanaged default image is copied into the Realm first. The cast means this path
            // throws ClassCastException if the proxy's Realm is not a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            // A null default clears the link rather than writing a row index.
            if (value == null) {
                row.nullifyLink(columnInfo.mImageIndex);
            } else {
                // These checks catch a managed image whose row is no longer valid, or one that
                // belongs to another Realm instance.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Realm instances are compared by identity. An image from a second Realm instance
                // opened on the same file is therefore still rejected.
                if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Stores the target image's own row index as the link, with the default flag set
                // like other construction-time writes.
                row.getTable().setLink(columnInfo.mImageIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        // Outside construction, a null value simply clears the link after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mImageIndex);
            return;
        }
        // Unlike the construction path, an unmanaged image is not copied here. The caller must put
        // it into the Realm before assigning it.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link stores only the image's row index in its own table.
        proxyState.getRow$realm().setLink(columnInfo.mImageIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the nullable mImageUrl string column after the usual validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$mImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mImageUrlIndex);
    }

    /**
     * Handles this nullable string column exactly as realmSet$mBody does. For example, passing
     * null after construction calls Row.setNull on the mImageUrl column.
     */
    public void realmSet$mImageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mImageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mImageUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mImageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mImageUrlIndex, value);
    }

    /**
     * Reads the required mRead boolean; validateTable ensures the column cannot hold null.
     */
    public boolean realmGet$mRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mReadIndex);
    }

    /**
     * Same two-mode write as realmSet$mFromCustomer. For example, true after construction is
     * written straight through the Row.
     */
    public void realmSet$mRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mReadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mReadIndex, value);
    }

    /**
     * Reads the nullable mSenderAvatarUrl string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mSenderAvatarUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderAvatarUrlIndex);
    }

    /**
     * Same two-mode handling as the other nullable strings. A null value during construction
     * becomes a null default cell, and only when acceptDefaultValue allows it.
     */
    public void realmSet$mSenderAvatarUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderAvatarUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mSenderAvatarUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderAvatarUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mSenderAvatarUrlIndex, value);
    }

    /**
     * Reads the nullable mSenderDescription string column after checking the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$mSenderDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderDescriptionIndex);
    }

    /**
     * Stores a string or a null cell in the mSenderDescription column, following the construction
     * rules shown for realmSet$mBody.
     */
    public void realmSet$mSenderDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderDescriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mSenderDescriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mSenderDescriptionIndex, value);
    }

    /**
     * Reads the required mSenderId integer; the column is never nullable, so no null check is
     * needed.
     */
    public long realmGet$mSenderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mSenderIdIndex);
    }

    /**
     * Writes mSenderId. During construction it is treated as a default value; afterwards it goes
     * through Row.setLong, for example 1001 stored as 1001.
     */
    public void realmSet$mSenderId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mSenderIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mSenderIdIndex, value);
    }

    /**
     * Reads the nullable mSenderInitials string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mSenderInitials() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderInitialsIndex);
    }

    /**
     * Null and non-null values take separate branches in both modes, because the Table and Row
     * APIs have separate null setters.
     */
    public void realmSet$mSenderInitials(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderInitialsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mSenderInitialsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderInitialsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mSenderInitialsIndex, value);
    }

    /**
     * Reads the nullable mSenderName string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mSenderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderNameIndex);
    }

    /**
     * Writes mSenderName. Outside construction, a Realm that is no longer valid makes checkIfValid
     * throw before the row is touched.
     */
    public void realmSet$mSenderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mSenderNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mSenderNameIndex, value);
    }

    /**
     * Reads the nullable mSenderType string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mSenderType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderTypeIndex);
    }

    /**
     * Writes mSenderType under the same default-value and validity rules as the other nullable
     * strings.
     */
    public void realmSet$mSenderType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mSenderTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mSenderTypeIndex, value);
    }

    /**
     * Reads the required mTopicId integer column.
     */
    public long realmGet$mTopicId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mTopicIdIndex);
    }

    /**
     * Writes mTopicId. When acceptDefaultValue is off, a construction-time value is dropped and
     * the column keeps the value the row was created with.
     */
    public void realmSet$mTopicId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mTopicIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mTopicIdIndex, value);
    }

    /**
     * Reads the nullable mTopicType string column, the last field in FIELD_NAMES order.
     */
    @SuppressWarnings("cast")
    public String realmGet$mTopicType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mTopicTypeIndex);
    }

    /**
     * Writes mTopicType. It is the last of the fifteen setters and follows the pattern of
     * realmSet$mBody.
     */
    public void realmSet$mTopicType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mTopicTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mTopicTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mTopicTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mTopicTypeIndex, value);
    }

    /**
     * Returns the existing schema entry when ISChatMessage is already known, so calling this again
     * never redeclares fields. Otherwise it declares the fields in the same order as FIELD_NAMES.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        final RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ISChatMessage")) {
            realmObjectSchema = realmSchema.create("ISChatMessage");
            // The three booleans after the type are the primary-key, indexed and required flags.
            // No field is a key or indexed. Only the primitive fields (the booleans and longs) are
            // required, so the strings and the date accept null, which matches validateTable's
            // nullability rules.
            realmObjectSchema.add("mBody", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mCreatedAt", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("mFromCustomer", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("mId", RealmFieldType.INTEGER, false, false, true);
            // The ISImage schema must exist before the link field can name it as its target, so it
            // is created on demand.
            if (!realmSchema.contains("ISImage")) {
                ISImageRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The link field takes the target's schema object instead of the three flags, since a
            // link can always be null.
            realmObjectSchema.add("mImage", RealmFieldType.OBJECT, realmSchema.get("ISImage"));
            realmObjectSchema.add("mImageUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mRead", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("mSenderAvatarUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderDescription", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("mSenderInitials", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mTopicId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("mTopicType", RealmFieldType.STRING, false, false, false);
        } else {
            // An existing entry is returned as is, even if its fields differ; comparing fields is
            // left to validateTable.
            realmObjectSchema = realmSchema.get("ISChatMessage");
        }
        return realmObjectSchema;
    }

    /**
     * Checks the class_ISChatMessage table of an opened file against the fields this class
     * expects, and returns the resolved column indices. Every mismatch throws
     * RealmMigrationNeededException carrying the file path, so the Realm cannot be used until the
     * schema is migrated.
     */
    public static ISChatMessageColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ISChatMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ISChatMessage' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ISChatMessage");
        final long columnCount = table.getColumnCount();
        // The column count must be exactly 15 unless extra columns are allowed. For example, 14
        // columns always throws, while 17 throws only when allowExtraColumns is false and
        // otherwise just logs that 15 were expected but 17 found.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 15 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Builds a name-to-type map of every column present, including any extra ones. The checks
        // below use it to test presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved before the per-field checks, because the nullability and
        // link-target checks below address columns by index.
        final ISChatMessageColumnInfo columnInfo = new ISChatMessageColumnInfo(sharedRealm.getPath(), table);

        // The model defines no primary key, so any key on the existing table is reported as a key
        // that has been removed from the model.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field is checked in three steps: it is present, it has the expected type, and it
        // has the expected nullability. Reference types (String and Date) must be in nullable
        // columns.
        if (!columnTypes.containsKey("mBody")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mBody' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mBody") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mBody' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mBodyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mBody' is required. Either set @Required to field 'mBody' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mCreatedAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCreatedAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCreatedAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'mCreatedAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mCreatedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mCreatedAt' is required. Either set @Required to field 'mCreatedAt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mFromCustomer")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mFromCustomer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mFromCustomer") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'mFromCustomer' in existing Realm file.");
        }
        // For primitive fields the nullability rule is reversed: a nullable column is rejected,
        // because a primitive boolean or long cannot hold null.
        if (table.isColumnNullable(columnInfo.mFromCustomerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mFromCustomer' does support null values in the existing Realm file. Use corresponding boxed type for field 'mFromCustomer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mId' does support null values in the existing Realm file. Use corresponding boxed type for field 'mId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The link field is checked differently: its type must be OBJECT, the class_ISImage table
        // must exist, and the column's actual link target must have the same schema as that table.
        if (columnTypes.get("mImage") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ISImage' for field 'mImage'");
        }
        if (!sharedRealm.hasTable("class_ISImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ISImage' for field 'mImage'");
        }
        Table table_2 = sharedRealm.getTable("class_ISImage");
        // The comparison uses hasSameSchema on the link target, not table identity, so a target
        // with a matching layout passes.
        if (!table.getLinkTarget(columnInfo.mImageIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'mImage': '" + table.getLinkTarget(columnInfo.mImageIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("mImageUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mImageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mImageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mImageUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mImageUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mImageUrl' is required. Either set @Required to field 'mImageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mRead")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mRead") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'mRead' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mReadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'mRead' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderAvatarUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderAvatarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderAvatarUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderAvatarUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderAvatarUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderAvatarUrl' is required. Either set @Required to field 'mSenderAvatarUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderDescription")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderDescriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderDescription' is required. Either set @Required to field 'mSenderDescription' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mSenderId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mSenderIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderId' does support null values in the existing Realm file. Use corresponding boxed type for field 'mSenderId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderInitials")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderInitials' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderInitials") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderInitials' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderInitialsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderInitials' is required. Either set @Required to field 'mSenderInitials' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderName' is required. Either set @Required to field 'mSenderName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderType' is required. Either set @Required to field 'mSenderType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mTopicId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mTopicId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mTopicId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mTopicId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mTopicIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mTopicId' does support null values in the existing Realm file. Use corresponding boxed type for field 'mTopicId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mTopicType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mTopicType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mTopicType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mTopicType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mTopicTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mTopicType' is required. Either set @Required to field 'mTopicType' or migrate using RealmObjectSchema.setNullable().");
        }

        // Returned only after all fifteen fields have passed; callers use it as the column info
        // for this table.
        return columnInfo;
    }

    /**
     * The class_ prefix matches the name looked up in validateTable.
     */
    public static String getTableName() {
        return "class_ISChatMessage";
    }

    /**
     * Returns the shared read-only list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row and fills it from a JSONObject. Absent keys leave the row's values
     * as created. Keys present with JSON null set the nullable fields to null, but throw
     * IllegalArgumentException for the primitive fields. The update flag is passed on only to the
     * nested ISImage call.
     */
    @SuppressWarnings("cast")
    public static ISChatMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, since mImage is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        // Excluding mImage when the JSON supplies it stops the construction-time path in
        // realmSet$mImage from copying a default image that the JSON value would then replace.
        if (json.has("mImage")) {
            excludeFields.add("mImage");
        }
        // Passes true so that default values are written during construction. The object is
        // managed from this point, so a later exception leaves this row already created.
        ISChatMessage obj = realm.createObjectInternal(ISChatMessage.class, true, excludeFields);

        if (json.has("mBody")) {
            if (json.isNull("mBody")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mBody(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mBody((String) json.getString("mBody"));
            }
        }
        // Dates accept two JSON forms: a string parsed by JsonUtils.stringToDate, or a number read
        // as epoch milliseconds. For example, 1000 becomes one second after the epoch.
        if (json.has("mCreatedAt")) {
            if (json.isNull("mCreatedAt")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mCreatedAt(null);
            } else {
                // Fetching the raw value first lets the type of the JSON value, not the field,
                // decide which conversion is used.
                Object timestamp = json.get("mCreatedAt");
                if (timestamp instanceof String) {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mCreatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mCreatedAt(new Date(json.getLong("mCreatedAt")));
                }
            }
        }
        // A JSON null for a primitive field is an error; it is not turned into false or 0.
        if (json.has("mFromCustomer")) {
            if (json.isNull("mFromCustomer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mFromCustomer' to null.");
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mFromCustomer((boolean) json.getBoolean("mFromCustomer"));
            }
        }
        // getLong converts the JSON number; an explicit null for mId throws like the other
        // primitives.
        if (json.has("mId")) {
            if (json.isNull("mId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mId' to null.");
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mId((long) json.getLong("mId"));
            }
        }
        // The nested object is created through ISImageRealmProxy first and then linked, so the
        // image row exists and is managed before realmSet$mImage checks it.
        if (json.has("mImage")) {
            if (json.isNull("mImage")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mImage(null);
            } else {
                // The same update flag reaches the nested image creation.
                ISImage mImageObj = ISImageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mImage"), update);
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mImage(mImageObj);
            }
        }
        // Nullable strings take JSON null as a real null value, unlike the primitive fields.
        if (json.has("mImageUrl")) {
            if (json.isNull("mImageUrl")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mImageUrl(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mImageUrl((String) json.getString("mImageUrl"));
            }
        }
        // mRead follows the primitive rule: present and null throws, absent leaves the created
        // value.
        if (json.has("mRead")) {
            if (json.isNull("mRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mRead' to null.");
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mRead((boolean) json.getBoolean("mRead"));
            }
        }
        if (json.has("mSenderAvatarUrl")) {
            if (json.isNull("mSenderAvatarUrl")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderAvatarUrl(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderAvatarUrl((String) json.getString("mSenderAvatarUrl"));
            }
        }
        if (json.has("mSenderDescription")) {
            if (json.isNull("mSenderDescription")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderDescription(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderDescription((String) json.getString("mSenderDescription"));
            }
        }
        // The mSenderId null check happens before getLong, so the error message names the field.
        if (json.has("mSenderId")) {
            if (json.isNull("mSenderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mSenderId' to null.");
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderId((long) json.getLong("mSenderId"));
            }
        }
        if (json.has("mSenderInitials")) {
            if (json.isNull("mSenderInitials")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderInitials(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderInitials((String) json.getString("mSenderInitials"));
            }
        }
        if (json.has("mSenderName")) {
            if (json.isNull("mSenderName")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderName(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderName((String) json.getString("mSenderName"));
            }
        }
        if (json.has("mSenderType")) {
            if (json.isNull("mSenderType")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderType(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderType((String) json.getString("mSenderType"));
            }
        }
        // mTopicId is the last primitive field handled; the same null rule applies.
        if (json.has("mTopicId")) {
            if (json.isNull("mTopicId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mTopicId' to null.");
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mTopicId((long) json.getLong("mTopicId"));
            }
        }
        if (json.has("mTopicType")) {
            if (json.isNull("mTopicType")) {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mTopicType(null);
            } else {
                ((ISChatMessageRealmProxyInterface) obj).realmSet$mTopicType((String) json.getString("mTopicType"));
            }
        }
        // Returns the managed proxy created above, with every supplied key applied.
        return obj;
    }

    /**
     * Reads one JSON object, token by token, into an unmanaged ISChatMessage and then copies it
     * into the Realm. A parse failure part way through therefore creates no ISChatMessage row.
     * Unknown names are skipped, and a name that appears twice is assigned twice, so the later
     * value is kept. TargetApi(11) reflects that android.util.JsonReader needs API level 11.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ISChatMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The plain model object collects values first; it becomes managed only through
        // copyToRealm at the end.
        ISChatMessage obj = new ISChatMessage();
        reader.beginObject();
        // Loops over name and value pairs until the object's closing brace.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mBody")) {
                // Each JSON null is consumed with skipValue, so the reader is positioned on the
                // next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mBody(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mBody((String) reader.nextString());
                }
            } else if (name.equals("mCreatedAt")) {
                // Dates accept null, a number or a string, chosen by peeking at the next token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mCreatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numbers are epoch milliseconds. A value of -1 or lower leaves mCreatedAt
                    // unset, while 0 sets it to the epoch.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ISChatMessageRealmProxyInterface) obj).realmSet$mCreatedAt(new Date(timestamp));
                    }
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("mFromCustomer")) {
                // Primitive fields reject null here as in the JSONObject path; the null token is
                // consumed before the exception is raised.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mFromCustomer' to null.");
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mFromCustomer((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mId")) {
                // Same null rule for mId; a number is read with nextLong.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mId' to null.");
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mId((long) reader.nextLong());
                }
            } else if (name.equals("mImage")) {
                // The nested image is read from the same reader. That call must consume the whole
                // nested object so that the loop resumes at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mImage(null);
                } else {
                    // The returned image is set on the unmanaged message, and the final
                    // copyToRealm links it.
                    ISImage mImageObj = ISImageRealmProxy.createUsingJsonStream(realm, reader);
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mImage(mImageObj);
                }
            } else if (name.equals("mImageUrl")) {
                // Nullable string: a null token becomes a null value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mImageUrl(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mImageUrl((String) reader.nextString());
                }
            } else if (name.equals("mRead")) {
                // mRead rejects null like the other primitives.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mRead' to null.");
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mRead((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mSenderAvatarUrl")) {
                // mSenderAvatarUrl accepts null or a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderAvatarUrl(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderAvatarUrl((String) reader.nextString());
                }
            } else if (name.equals("mSenderDescription")) {
                // mSenderDescription accepts null or a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderDescription(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderDescription((String) reader.nextString());
                }
            } else if (name.equals("mSenderId")) {
                // mSenderId rejects null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mSenderId' to null.");
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderId((long) reader.nextLong());
                }
            } else if (name.equals("mSenderInitials")) {
                // mSenderInitials accepts null or a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderInitials(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderInitials((String) reader.nextString());
                }
            } else if (name.equals("mSenderName")) {
                // mSenderName accepts null or a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderName(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderName((String) reader.nextString());
                }
            } else if (name.equals("mSenderType")) {
                // mSenderType accepts null or a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderType(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mSenderType((String) reader.nextString());
                }
            } else if (name.equals("mTopicId")) {
                // mTopicId rejects null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mTopicId' to null.");
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mTopicId((long) reader.nextLong());
                }
            } else if (name.equals("mTopicType")) {
                // mTopicType accepts null or a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mTopicType(null);
                } else {
                    ((ISChatMessageRealmProxyInterface) obj).realmSet$mTopicType((String) reader.nextString());
                }
            } else {
                // Names not in the schema have their value skipped whole, so extra JSON keys do
                // not break parsing.
                reader.skipValue();
            }
        }
        // endObject requires the closing brace to come next. copyToRealm then creates the managed
        // row and returns its proxy, which is what the caller receives.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ISChatMessage for object: the object itself when it already lives in this
     * file, a proxy already made during this operation, or a fresh copy.
     */
    public static ISChatMessage copyOrUpdate(Realm realm, ISChatMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects managed by a Realm on another thread are refused. Comparing threadId values
        // catches them before any field is read.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm on the same file path is returned unchanged, with
        // no copy made.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created in this copy operation, so an
        // object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ISChatMessage) cachedRealmObject;
        } else {
            // Only objects not yet seen get a new row.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field of newObject into it, following the mImage
     * link through the same cache.
     */
    public static ISChatMessage copy(Realm realm, ISChatMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ISChatMessage) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            ISChatMessage realmObject = realm.createObjectInternal(ISChatMessage.class, false, Collections.<String>emptyList());
            // Putting the new proxy in the cache before copying fields means that a cycle leading
            // back to newObject resolves to this proxy instead of recursing forever.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mBody(((ISChatMessageRealmProxyInterface) newObject).realmGet$mBody());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mCreatedAt(((ISChatMessageRealmProxyInterface) newObject).realmGet$mCreatedAt());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mFromCustomer(((ISChatMessageRealmProxyInterface) newObject).realmGet$mFromCustomer());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mId(((ISChatMessageRealmProxyInterface) newObject).realmGet$mId());

            // The image is read once. A cached image proxy is reused; otherwise
            // ISImageRealmProxy.copyOrUpdate creates one, or returns the image itself if it is
            // already managed by this file.
            ISImage mImageObj = ((ISChatMessageRealmProxyInterface) newObject).realmGet$mImage();
            if (mImageObj != null) {
                ISImage cachemImage = (ISImage) cache.get(mImageObj);
                if (cachemImage != null) {
                    ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mImage(cachemImage);
                } else {
                    ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mImage(ISImageRealmProxy.copyOrUpdate(realm, mImageObj, update, cache));
                }
            } else {
                ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mImage(null);
            }
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mImageUrl(((ISChatMessageRealmProxyInterface) newObject).realmGet$mImageUrl());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mRead(((ISChatMessageRealmProxyInterface) newObject).realmGet$mRead());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mSenderAvatarUrl(((ISChatMessageRealmProxyInterface) newObject).realmGet$mSenderAvatarUrl());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mSenderDescription(((ISChatMessageRealmProxyInterface) newObject).realmGet$mSenderDescription());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mSenderId(((ISChatMessageRealmProxyInterface) newObject).realmGet$mSenderId());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mSenderInitials(((ISChatMessageRealmProxyInterface) newObject).realmGet$mSenderInitials());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mSenderName(((ISChatMessageRealmProxyInterface) newObject).realmGet$mSenderName());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mSenderType(((ISChatMessageRealmProxyInterface) newObject).realmGet$mSenderType());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mTopicId(((ISChatMessageRealmProxyInterface) newObject).realmGet$mTopicId());
            ((ISChatMessageRealmProxyInterface) realmObject).realmSet$mTopicType(((ISChatMessageRealmProxyInterface) newObject).realmGet$mTopicType());
            // The returned proxy is already registered in the cache under newObject.
            return realmObject;
        }
    }

    /**
     * Writes one object straight into a new table row through native setters, without creating a
     * proxy, and returns the row index. Null reference fields are skipped, leaving the new row's
     * initial value in those cells, while primitive fields are always written.
     */
    public static long insert(Realm realm, ISChatMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed in this file is not duplicated; its existing row index is
            // returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, native pointer and column info are looked up once per call; each setter below
        // passes the pointer and the indices.
        Table table = realm.getTable(ISChatMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatMessageColumnInfo columnInfo = (ISChatMessageColumnInfo) realm.schema.getColumnInfo(ISChatMessage.class);
        // Adds one empty row. Its index goes into the cache at once, so a nested insert that links
        // back to this object reuses this row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$mBody = ((ISChatMessageRealmProxyInterface) object).realmGet$mBody();
        if (realmGet$mBody != null) {
            // The trailing false marks these writes as ordinary values, not defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
        }
        Date realmGet$mCreatedAt = ((ISChatMessageRealmProxyInterface) object).realmGet$mCreatedAt();
        if (realmGet$mCreatedAt != null) {
            // Dates are stored as epoch milliseconds taken from getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
        }
        // Primitive fields have no null case and are written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mFromCustomerIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mFromCustomer(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mId(), false);

        ISImage mImageObj = ((ISChatMessageRealmProxyInterface) object).realmGet$mImage();
        if (mImageObj != null) {
            // An image seen earlier in this insert reuses its row. Otherwise
            // ISImageRealmProxy.insert creates the row and adds the image to the same cache.
            Long cachemImage = cache.get(mImageObj);
            if (cachemImage == null) {
                cachemImage = ISImageRealmProxy.insert(realm, mImageObj, cache);
            }
            // Links by row index; with a null image the link is left as the new row had it.
            Table.nativeSetLink(tableNativePtr, columnInfo.mImageIndex, rowIndex, cachemImage, false);
        }
        String realmGet$mImageUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mImageUrl();
        if (realmGet$mImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mImageUrlIndex, rowIndex, realmGet$mImageUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mReadIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mRead(), false);
        String realmGet$mSenderAvatarUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
        if (realmGet$mSenderAvatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
        }
        String realmGet$mSenderDescription = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderDescription();
        if (realmGet$mSenderDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderDescriptionIndex, rowIndex, realmGet$mSenderDescription, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mSenderIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderId(), false);
        String realmGet$mSenderInitials = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderInitials();
        if (realmGet$mSenderInitials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
        }
        String realmGet$mSenderName = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderName();
        if (realmGet$mSenderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
        }
        String realmGet$mSenderType = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderType();
        if (realmGet$mSenderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderTypeIndex, rowIndex, realmGet$mSenderType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicId(), false);
        String realmGet$mTopicType = ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicType();
        if (realmGet$mTopicType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
        }
        // The returned index is also stored in the cache under object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are looked up once for the whole
     * iterator instead of once per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ISChatMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatMessageColumnInfo columnInfo = (ISChatMessageColumnInfo) realm.schema.getColumnInfo(ISChatMessage.class);
        ISChatMessage object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields another model type.
            object = (ISChatMessage) objects.next();
            // Objects already in the cache are skipped, whether they appear twice in the iterator
            // or were inserted earlier as some object's link, so each gets exactly one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file has its existing row recorded instead of
                    // being copied.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a new row, cached before its fields are written so
                // that links back to it resolve.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$mBody = ((ISChatMessageRealmProxyInterface) object).realmGet$mBody();
                if (realmGet$mBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
                }
                Date realmGet$mCreatedAt = ((ISChatMessageRealmProxyInterface) object).realmGet$mCreatedAt();
                if (realmGet$mCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mFromCustomerIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mFromCustomer(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mId(), false);

                ISImage mImageObj = ((ISChatMessageRealmProxyInterface) object).realmGet$mImage();
                if (mImageObj != null) {
                    Long cachemImage = cache.get(mImageObj);
                    if (cachemImage == null) {
                        cachemImage = ISImageRealmProxy.insert(realm, mImageObj, cache);
                    }
                    // Here the link is set through the Table object rather than the native
                    // pointer; the row and target indices are the same as in the single-object
                    // form.
                    table.setLink(columnInfo.mImageIndex, rowIndex, cachemImage, false);
                }
                String realmGet$mImageUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mImageUrl();
                if (realmGet$mImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mImageUrlIndex, rowIndex, realmGet$mImageUrl, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mReadIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mRead(), false);
                String realmGet$mSenderAvatarUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
                if (realmGet$mSenderAvatarUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
                }
                String realmGet$mSenderDescription = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderDescription();
                if (realmGet$mSenderDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderDescriptionIndex, rowIndex, realmGet$mSenderDescription, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mSenderIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderId(), false);
                String realmGet$mSenderInitials = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderInitials();
                if (realmGet$mSenderInitials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
                }
                String realmGet$mSenderName = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderName();
                if (realmGet$mSenderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
                }
                String realmGet$mSenderType = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderType();
                if (realmGet$mSenderType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderTypeIndex, rowIndex, realmGet$mSenderType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicId(), false);
                String realmGet$mTopicType = ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicType();
                if (realmGet$mTopicType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
                }
            }
        }
    }

    /**
     * Creates rows the same way as insert, but writes every field even when it is null: null
     * strings and dates become null cells, and a null image clears the link. The class has no
     * primary key, so nothing is looked up and each call for an object not managed in this file
     * adds a new row.
     */
    public static long insertOrUpdate(Realm realm, ISChatMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Managed objects in this file return their current row without being rewritten.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISChatMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatMessageColumnInfo columnInfo = (ISChatMessageColumnInfo) realm.schema.getColumnInfo(ISChatMessage.class);
        // A new row is created unconditionally, because there is no key to match an existing one.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$mBody = ((ISChatMessageRealmProxyInterface) object).realmGet$mBody();
        if (realmGet$mBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
        } else {
            // The explicit null write is the difference from insert: the cell is set to null
            // rather than left untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.mBodyIndex, rowIndex, false);
        }
        Date realmGet$mCreatedAt = ((ISChatMessageRealmProxyInterface) object).realmGet$mCreatedAt();
        if (realmGet$mCreatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mFromCustomerIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mFromCustomer(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mId(), false);

        ISImage mImageObj = ((ISChatMessageRealmProxyInterface) object).realmGet$mImage();
        if (mImageObj != null) {
            Long cachemImage = cache.get(mImageObj);
            if (cachemImage == null) {
                // Nested images also go through insertOrUpdate, so they follow the same
                // write-every-field rule.
                cachemImage = ISImageRealmProxy.insertOrUpdate(realm, mImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mImageIndex, rowIndex, cachemImage, false);
        } else {
            // A null image clears the link explicitly instead of leaving it as created.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mImageIndex, rowIndex);
        }
        String realmGet$mImageUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mImageUrl();
        if (realmGet$mImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mImageUrlIndex, rowIndex, realmGet$mImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mImageUrlIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mReadIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mRead(), false);
        String realmGet$mSenderAvatarUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
        if (realmGet$mSenderAvatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, false);
        }
        String realmGet$mSenderDescription = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderDescription();
        if (realmGet$mSenderDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderDescriptionIndex, rowIndex, realmGet$mSenderDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderDescriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mSenderIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderId(), false);
        String realmGet$mSenderInitials = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderInitials();
        if (realmGet$mSenderInitials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, false);
        }
        String realmGet$mSenderName = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderName();
        if (realmGet$mSenderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, false);
        }
        String realmGet$mSenderType = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderType();
        if (realmGet$mSenderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderTypeIndex, rowIndex, realmGet$mSenderType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicId(), false);
        String realmGet$mTopicType = ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicType();
        if (realmGet$mTopicType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, false);
        }
        // The row index is returned and is already cached under object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache-based skipping as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ISChatMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatMessageColumnInfo columnInfo = (ISChatMessageColumnInfo) realm.schema.getColumnInfo(ISChatMessage.class);
        ISChatMessage object = null;
        while (objects.hasNext()) {
            object = (ISChatMessage) objects.next();
            // Objects already cached are skipped, so a message listed twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file keeps its row; its index is recorded so
                    // later links can point to it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object adds a new row, because there is no key to find an
                // existing one.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$mBody = ((ISChatMessageRealmProxyInterface) object).realmGet$mBody();
                if (realmGet$mBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mBodyIndex, rowIndex, false);
                }
                Date realmGet$mCreatedAt = ((ISChatMessageRealmProxyInterface) object).realmGet$mCreatedAt();
                if (realmGet$mCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mFromCustomerIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mFromCustomer(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mId(), false);

                ISImage mImageObj = ((ISChatMessageRealmProxyInterface) object).realmGet$mImage();
                if (mImageObj != null) {
                    Long cachemImage = cache.get(mImageObj);
                    if (cachemImage == null) {
                        cachemImage = ISImageRealmProxy.insertOrUpdate(realm, mImageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mImageIndex, rowIndex, cachemImage, false);
                } else {
                    // Clears the image link when the source has none.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mImageIndex, rowIndex);
                }
                String realmGet$mImageUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mImageUrl();
                if (realmGet$mImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mImageUrlIndex, rowIndex, realmGet$mImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mImageUrlIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mReadIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mRead(), false);
                String realmGet$mSenderAvatarUrl = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
                if (realmGet$mSenderAvatarUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, false);
                }
                String realmGet$mSenderDescription = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderDescription();
                if (realmGet$mSenderDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderDescriptionIndex, rowIndex, realmGet$mSenderDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderDescriptionIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mSenderIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderId(), false);
                String realmGet$mSenderInitials = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderInitials();
                if (realmGet$mSenderInitials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, false);
                }
                String realmGet$mSenderName = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderName();
                if (realmGet$mSenderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, false);
                }
                String realmGet$mSenderType = ((ISChatMessageRealmProxyInterface) object).realmGet$mSenderType();
                if (realmGet$mSenderType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderTypeIndex, rowIndex, realmGet$mSenderType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicId(), false);
                String realmGet$mTopicType = ((ISChatMessageRealmProxyInterface) object).realmGet$mTopicType();
                if (realmGet$mTopicType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed message, following the mImage link only while the
     * depth stays within maxDepth. Returns null when the object is null or currentDepth already
     * exceeds maxDepth.
     */
    public static ISChatMessage createDetachedCopy(ISChatMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 the message itself is copied at depth 0, but the nested
        // call for mImage runs at depth 1 and returns null, so the copy has no image.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds each copy with the smallest depth at which it was reached, so an object
        // linked from several places is copied once.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ISChatMessage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ISChatMessage)cachedObject.object;
            }
            // Reached at a lower depth than before, the cached copy is refilled below and minDepth
            // is lowered, so its link is followed further this time. For example, with maxDepth 2,
            // first meeting it at depth 2 copies no image, while meeting it later at depth 1
            // copies the image at depth 2.
            unmanagedObject = (ISChatMessage)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ISChatMessage();
            // A new copy is cached before its fields are filled, so a cycle back to this row
            // reuses it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mBody(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mBody());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mCreatedAt(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mCreatedAt());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mFromCustomer(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mFromCustomer());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mId(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mId());

        // Deep copy of mImage
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mImage(ISImageRealmProxy.createDetachedCopy(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mImage(), currentDepth + 1, maxDepth, cache));
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mImageUrl(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mImageUrl());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mRead(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mRead());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mSenderAvatarUrl(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mSenderAvatarUrl());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mSenderDescription(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mSenderDescription());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mSenderId(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mSenderId());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mSenderInitials(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mSenderInitials());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mSenderName(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mSenderName());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mSenderType(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mSenderType());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mTopicId(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mTopicId());
        ((ISChatMessageRealmProxyInterface) unmanagedObject).realmSet$mTopicType(((ISChatMessageRealmProxyInterface) realmObject).realmGet$mTopicType());
        // The copy holds plain values, and its image is itself a detached copy or null.
        return unmanagedObject;
    }

    /**
     * Renders each field as {name:value}, in FIELD_NAMES order, inside "ISChatMessage = [...]".
     * For example, with mBody "hi" and mId 7, the text begins "ISChatMessage = [{mBody:hi}," and
     * later contains "{mId:7}".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, so a deleted row or closed Realm yields fixed text instead of the
        // getters' checkIfValid failure.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ISChatMessage = [");
        stringBuilder.append("{mBody:");
        // Null strings are written as the text null, so a missing value and the string "null" look
        // the same in the output.
        stringBuilder.append(realmGet$mBody() != null ? realmGet$mBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCreatedAt:");
        stringBuilder.append(realmGet$mCreatedAt() != null ? realmGet$mCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mFromCustomer:");
        stringBuilder.append(realmGet$mFromCustomer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mId:");
        stringBuilder.append(realmGet$mId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mImage:");
        // The linked image is shown only by its type name, so printing a message never reads the
        // image's fields.
        stringBuilder.append(realmGet$mImage() != null ? "ISImage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mImageUrl:");
        stringBuilder.append(realmGet$mImageUrl() != null ? realmGet$mImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mRead:");
        stringBuilder.append(realmGet$mRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderAvatarUrl:");
        stringBuilder.append(realmGet$mSenderAvatarUrl() != null ? realmGet$mSenderAvatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderDescription:");
        stringBuilder.append(realmGet$mSenderDescription() != null ? realmGet$mSenderDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderId:");
        stringBuilder.append(realmGet$mSenderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderInitials:");
        stringBuilder.append(realmGet$mSenderInitials() != null ? realmGet$mSenderInitials() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderName:");
        stringBuilder.append(realmGet$mSenderName() != null ? realmGet$mSenderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderType:");
        stringBuilder.append(realmGet$mSenderType() != null ? realmGet$mSenderType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mTopicId:");
        stringBuilder.append(realmGet$mTopicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mTopicType:");
        stringBuilder.append(realmGet$mTopicType() != null ? realmGet$mTopicType() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the StringBuilder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext, or null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm file path, table name and row index. Two proxies for the same row of
     * the same file therefore hash alike, and the hash follows the row, not the field values.
     */
    @Override
    public int hashCode() {
        // Path and table name are null-checked below, where a null contributes 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combination: each step multiplies the running value by 31
        // before adding the next part.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves. For example,
        // row 5 gives 5, and row 4294967296 (2^32) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
