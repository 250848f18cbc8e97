/*
 * Defines a concrete database with two tables: product details keyed by `productId`, and purchases
 * stored as text `data` rows with an auto-incrementing `id`. `e` builds an open helper whose
 * anonymous callback creates and drops these tables, records an identity row, passes the opened
 * handle to registered callbacks, and checks the on-disk columns against expected maps. `d` hands
 * the two table names to `m_2`. The two DAO accessors each create their DAO lazily, once per
 * database instance, using a double-checked lock on `this`.
 */
package pl.weldevo.gms.payments;

import android.content.Context;

import com.google.android.gms.internal.ads.mi_2;

import dao.PurchaseDao;
import dao.PurchaseDao_Impl;
import dao.SkuDetailsDao;
import dao.SkuDetailsDao_Impl;

import g5.g_2;
import g5.m_2;
import g5.u_2;

import hk.k_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalBillingDb_Impl extends LocalBillingDb {
    /**
     * Volatile, so a thread taking the unlocked fast path in an accessor sees a fully constructed
     * DAO instance.
     */
    public volatile PurchaseDao_Impl purchaseDao;
    public volatile SkuDetailsDao_Impl skuDetailsDao;

    @Override // g5.r_2
    public final m_2 d() {
        // The two empty maps and the two table names are passed in the same order the tables are
        // created in `a`.
        return new m_2(this, new HashMap(0), new HashMap(0), "WeldevoSkuDetails", "purchase_table");
    }

    @Override // g5.r_2
    public final k5.c_2 e(g_2 configuration) {
        // The callback's `a` creates the schema, `b` drops it, and `d` runs on open. `g` compares
        // the actual tables with the column maps it builds.
        u_2 openHelper = new u_2(configuration, new u_2.a_2(3) {

            @Override // g5.u_2.a_2
            public void a(l5.c_2 db) {
                // Only `productId` and `isNoAds` are NOT NULL here. The validation map in `g` must
                // mark exactly these columns with `true`, or the open check fails.
                db.l("CREATE TABLE IF NOT EXISTS `WeldevoSkuDetails` (`productId` TEXT NOT NULL, `type` TEXT, `isNoAds` INTEGER NOT NULL, `price` TEXT, `priceAmountMicros` INTEGER, `priceCurrencyCode` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`productId`))");
                db.l("CREATE TABLE IF NOT EXISTS `purchase_table` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // With the fixed id 42 and INSERT OR REPLACE, rerunning this keeps a single row.
                // The stored string equals the first string argument given to `u_2` below.
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0edd0e0c652bfa99d9712b245e21e74')");
            }

            @Override // g5.u_2.a_2
            public void b(l5.c_2 db) {
                // Only the two data tables are dropped; `room_master_table` is left in place.
                db.l("DROP TABLE IF EXISTS `WeldevoSkuDetails`");
                db.l("DROP TABLE IF EXISTS `purchase_table`");
                List list = LocalBillingDb_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    // Callbacks have nothing to do here; each one is only checked for null.
                    for (int i = 0; i < size; i++) {
                        LocalBillingDb_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // g5.u_2.a_2
            public void c(l5.c_2 db) {
                List list = LocalBillingDb_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LocalBillingDb_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // g5.u_2.a_2
            public void d(l5.c_2 db) {
                // The handle is saved in the inherited field `a`, then `l(db)` runs, and only then
                // does each callback's `a` receive it.
                LocalBillingDb_Impl.this.a = db;
                LocalBillingDb_Impl.this.l(db);
                List list = LocalBillingDb_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LocalBillingDb_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override // g5.u_2.a_2
            public void e() {
            }

            @Override // g5.u_2.a_2
            public void f(l5.c_2 db) {
                mi_2.h(db);
            }

            @Override // g5.u_2.a_2
            public u_2.b_2 g(l5.c_2 db) {
                // Capacity 9 matches the nine columns created in `a`. The first constructor
                // argument is 1 only for the primary-key column, and the last is `true` only for
                // the NOT NULL columns.
                HashMap hashMap = new HashMap(9);
                hashMap.put("productId", new i5.b_2.a_2(1, 1, "productId", "TEXT", null, true));
                hashMap.put("type", new i5.b_2.a_2(0, 1, "type", "TEXT", null, false));
                hashMap.put("isNoAds", new i5.b_2.a_2(0, 1, "isNoAds", "INTEGER", null, true));
                hashMap.put("price", new i5.b_2.a_2(0, 1, "price", "TEXT", null, false));
                hashMap.put("priceAmountMicros", new i5.b_2.a_2(0, 1, "priceAmountMicros", "INTEGER", null, false));
                hashMap.put("priceCurrencyCode", new i5.b_2.a_2(0, 1, "priceCurrencyCode", "TEXT", null, false));
                hashMap.put("title", new i5.b_2.a_2(0, 1, "title", "TEXT", null, false));
                hashMap.put("description", new i5.b_2.a_2(0, 1, "description", "TEXT", null, false));
                hashMap.put("originalJson", new i5.b_2.a_2(0, 1, "originalJson", "TEXT", null, false));
                i5.b_2 expectedSkuDetails = new i5.b_2("WeldevoSkuDetails", hashMap, new HashSet(0), new HashSet(0));
                i5.b_2 foundSkuDetails = i5.b_2.a(db, "WeldevoSkuDetails");
                // On a mismatch this returns `false` with both the expected and found
                // descriptions, and `purchase_table` is not checked at all.
                if (!expectedSkuDetails.equals(foundSkuDetails)) {
                    return new u_2.b_2("WeldevoSkuDetails(pl.weldevo.coreapi.payments.model.WeldevoSkuDetails).\n Expected:\n" + expectedSkuDetails + "\n Found:\n" + foundSkuDetails, false);
                }
                // `id` gets 1 as the primary key and both columns are non-null, mirroring `CREATE
                // TABLE purchase_table`.
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("data", new i5.b_2.a_2(0, 1, "data", "TEXT", null, true));
                hashMap2.put("id", new i5.b_2.a_2(1, 1, "id", "INTEGER", null, true));
                i5.b_2 expectedPurchases = new i5.b_2("purchase_table", hashMap2, new HashSet(0), new HashSet(0));
                i5.b_2 foundPurchases = i5.b_2.a(db, "purchase_table");
                // `(null, true)` is reached only when both tables match their expected form.
                if (expectedPurchases.equals(foundPurchases)) {
                    return new u_2.b_2(null, true);
                }
                return new u_2.b_2("purchase_table(pl.weldevo.gms.payments.CachedPurchase).\n Expected:\n" + expectedPurchases + "\n Found:\n" + foundPurchases, false);
            }
        }, "a0edd0e0c652bfa99d9712b245e21e74", "073866f827a180fc9c6474bc16963d94");
        Context context = configuration.a;
        k_2.f("context", context);
        // The context, `configuration.b`, the helper and two `false` flags are wrapped together,
        // and whatever `configuration.c.b` builds from them is what `e` returns.
        return configuration.c.b(new k5.c_2.b_2(context, configuration.b, openHelper, false, false));
    }

    @Override // g5.r_2
    public final List<h5.a_2> f(LinkedHashMap linkedHashMap) {
        // Returns an empty list whatever map is passed in.
        return Arrays.asList(new h5.a_2[0]);
    }

    @Override // g5.r_2
    public final Set<Class<? extends y9.a_2>> h() {
        return new HashSet();
    }

    @Override // g5.r_2
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each DAO interface maps to an empty list. Adding a DAO would mean adding an entry here
        // and an accessor below.
        HashMap hashMap = new HashMap();
        hashMap.put(SkuDetailsDao.class, Collections.emptyList());
        hashMap.put(PurchaseDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // pl.weldevo.gms.payments.LocalBillingDb
    public final PurchaseDao getBillingClient() {
        PurchaseDao_Impl dao;
        // Fast path without locking once the DAO exists.
        if (this.purchaseDao != null) {
            return this.purchaseDao;
        }
        synchronized (this) {
            // Rechecked under the lock, so two threads that both passed the first check still
            // create only one `PurchaseDao_Impl`.
            if (this.purchaseDao == null) {
                this.purchaseDao = new PurchaseDao_Impl(this);
            }
            dao = this.purchaseDao;
        }
        return dao;
    }

    @Override // pl.weldevo.gms.payments.LocalBillingDb
    public final SkuDetailsDao getPurchaseStore() {
        SkuDetailsDao_Impl dao;
        if (this.skuDetailsDao != null) {
            return this.skuDetailsDao;
        }
        synchronized (this) {
            // Same double check as above, so only one `SkuDetailsDao_Impl` is ever stored per
            // instance.
            if (this.skuDetailsDao == null) {
                this.skuDetailsDao = new SkuDetailsDao_Impl(this);
            }
            dao = this.skuDetailsDao;
        }
        return dao;
    }
}
