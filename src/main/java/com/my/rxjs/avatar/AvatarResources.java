/*
 * Caches libGDX texture atlases for layered avatar sprites and holds static animation tables for
 * them. preloadAtlases takes a list of {sex, skin, hair, clothes} entries and sizes the static
 * caches on first use. It then queues on the shared asset manager each atlas whose cache slot is
 * still empty. Once that manager has finished loading, fetchAtlases walks the same remembered
 * entries and stores the loaded atlases into the caches, and only then can getRegion read a
 * numbered region from a cached body, clothes or head atlas. The three short tables are public
 * static data: two per-frame tables of three rows of three values each, and frameSequences, whose
 * rows start with -1 or 1 followed by numbers from 0 to 66.
 */
package com.my.rxjs.avatar;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.my.rxjs.loading.LoadingScreen;

/**
 * Every member is static and there is no instance state. The atlas caches live as long as the
 * class and are never cleared here, so an atlas fetched once stays cached and later preloads skip
 * it.
 */
public final class AvatarResources {

    /**
     * Holds the entries from the latest preloadAtlases call so that fetchAtlases reads the same
     * set. Each preload replaces it, so atlases queued by an earlier call but not yet fetched are
     * no longer listed here. It is null until the first preload.
     */
    private static int[][] preloadEntries;
    /**
     * Head atlases indexed [sex][skin][hair] and allocated as 2x3x3 on the first preload. A slot
     * stays null until fetchAtlases fills it, and a null slot is what marks an atlas as still
     * needing a load.
     */
    private static TextureAtlas[][][] headAtlases;
    /**
     * Body atlases indexed [sex][skin], 2x3. They depend on sex and skin only, so entries that
     * differ just in hair or clothes share one body atlas.
     */
    private static TextureAtlas[][] bodyAtlases;
    /**
     * Clothes atlases indexed [sex][clothes], 2x6, so a non-negative clothes value must be 0 to 5.
     * Larger values throw ArrayIndexOutOfBoundsException in both preloadAtlases and fetchAtlases.
     */
    private static TextureAtlas[][] clothesAtlases;

    // type 0 = body, 1 = clothes, 2 = head
    public static TextureRegion getRegion(int type, int sex, int skin, int style, int index) {
        // Stays null when type matches no case. A null here, or a cache slot that fetchAtlases has
        // not filled yet, makes the findRegion call at the end throw NullPointerException.
        TextureAtlas ta = null;
        switch (type) {
            case 0:
                // Bodies ignore style, so only sex and skin pick the atlas.
                ta = bodyAtlases[sex][skin];
                break;
            case 1:
                // Clothes ignore skin. Here style is the clothes number that preloadAtlases used
                // as the second index, so sex 0 with style 4 reads the atlas loaded from
                // sprite/clothes/clothes04.pack.
                ta = clothesAtlases[sex][style];
                break;
            case 2:
                // For heads, style takes the place of the hair value from the preload entries, so
                // it must be 0 to 2. Skin must also be 0 to 2, as it is for bodies.
                ta = headAtlases[sex][skin][style];
                break;
            // Any other type falls through with ta still null.
            default:
                break;
        }
        // Region names are the decimal form of index, so index 12 looks up the region named "12".
        // The libGDX findRegion returns null when the atlas holds no region of that name, and that
        // null is passed straight back to the caller.
        return ta.findRegion("" + index);
    }

    // Takes the atlases queued by preloadAtlases out of the asset manager once they are loaded.
    public static void fetchAtlases() {
        // Walks the entries saved by the last preloadAtlases call, so that call must come first,
        // or preloadEntries is null and this loop throws NullPointerException. The asset manager
        // must also have finished loading, because AssetManager.get throws for an asset that is
        // not loaded yet.
        for (int i = 0; i < preloadEntries.length; i++) {
            // Reads the fields in the same order as preloadAtlases: index 0 is sex, 1 skin, 2 hair
            // and 3 clothes.
            int sex = preloadEntries[i][0];
            int skin = preloadEntries[i][1];
            int hair = preloadEntries[i][2];
            int clothes = preloadEntries[i][3];
            // The null check skips slots that are already filled, so atlases from earlier fetches
            // are reused and a duplicate entry stores only once. The path must match the one
            // queued in preloadAtlases exactly, because the asset manager keys assets by file
            // name.
            if (headAtlases[sex][skin][hair] == null)
                headAtlases[sex][skin][hair] = LoadingScreen.assetManager.get("sprite/head/head" + sex + skin + hair + ".pack", TextureAtlas.class);
            // The body slot is checked apart from the head slot because the same sex and skin pair
            // can come with several hair values. For sex 1 and skin 0, the key is
            // sprite/body/body10.pack.
            if (bodyAtlases[sex][skin] == null) {
                // Debug output to standard out each time a body atlas is taken into the cache,
                // listing its sex and skin.
                System.out.println("获取---sex=" + sex + " skin=" + skin);
                // Only a path that preloadAtlases queued can be fetched here. An entry whose body
                // slot was already filled at preload time is not queued again, and it is also
                // skipped at this point.
                bodyAtlases[sex][skin] = LoadingScreen.assetManager.get("sprite/body/body" + sex + skin + ".pack", TextureAtlas.class);
            }
            // A negative clothes value skips the clothes atlas, as it does in preloadAtlases,
            // which never queued it. The >= 0 test has to run before the array access, or a
            // negative index would throw.
            if (clothes >= 0 && clothesAtlases[sex][clothes] == null)
                clothesAtlases[sex][clothes] = LoadingScreen.assetManager.get("sprite/clothes/clothes" + sex + clothes + ".pack", TextureAtlas.class);
        }
    }

    // Each entry is {sex, skin, hair, clothes}; a negative clothes value means no clothes atlas.
    public static void preloadAtlases(int[][] avatars) {
        // Stored first so that fetchAtlases later reads exactly this array. The array is kept by
        // reference, so changing its contents between the two calls changes what gets fetched.
        AvatarResources.preloadEntries = avatars;
        // Each cache is created only once and survives later calls. Allocating it again would drop
        // atlases that were already fetched and cause them to be queued again.
        if (headAtlases == null)
            headAtlases = new TextureAtlas[2][3][3];
        // The array sizes fix the ranges of the entry fields: sex 0 to 1 and skin 0 to 2.
        if (bodyAtlases == null)
            bodyAtlases = new TextureAtlas[2][3];
        // Each sex gets its own row of six clothes slots. Nothing is loaded at this point; only
        // empty slots are made.
        if (clothesAtlases == null)
            clothesAtlases = new TextureAtlas[2][6];
        // The loop only queues loads, so nothing is ready until the asset manager has been updated
        // to completion, after which fetchAtlases must run. An empty avatars array queues nothing
        // and leaves preloadEntries empty, so the next fetch does nothing.
        for (int i = 0; i < avatars.length; i++) {
            // Each entry needs at least four values; a shorter row throws
            // ArrayIndexOutOfBoundsException when the clothes value is read.
            int sex = avatars[i][0];
            int skin = avatars[i][1];
            int hair = avatars[i][2];
            int clothes = avatars[i][3];
            // Only atlases with an empty cache slot are queued. Slots are filled in fetchAtlases
            // and not here, so two entries with the same sex, skin and hair in one call both pass
            // this check and request the same path. For example, sex 0, skin 2 and hair 1 queue
            // sprite/head/head021.pack.
            if (headAtlases[sex][skin][hair] == null)
                LoadingScreen.assetManager.load("sprite/head/head" + sex + skin + hair + ".pack", TextureAtlas.class);
            // Body atlases are keyed by sex and skin alone, so this check can pass for several
            // entries that differ only in hair or clothes.
            if (bodyAtlases[sex][skin] == null) {
                // The digits are joined without separators, so sex 1 and skin 1 give
                // sprite/body/body11.pack. Within the array bounds each index is a single digit,
                // so distinct pairs never produce the same name.
                LoadingScreen.assetManager.load("sprite/body/body" + sex + skin + ".pack", TextureAtlas.class);
                // Debug output to standard out after each body atlas is queued, listing its sex
                // and skin.
                System.out.println("载入---sex=" + sex + " skin=" + skin);
            }
            // A negative clothes value means nothing is queued for clothes. Otherwise sex 0 and
            // clothes 3 give sprite/clothes/clothes03.pack, and fetchAtlases later stores that
            // atlas in clothesAtlases[0][3].
            if (clothes >= 0 && clothesAtlases[sex][clothes] == null)
                LoadingScreen.assetManager.load("sprite/clothes/clothes" + sex + clothes + ".pack", TextureAtlas.class);
        }
    }

    // Three rows of three values for each frame.
    public static short[][][] altPartFrames = {
            {
                    {0, -11, -5},
                    {0, -9, -5},
                    {0, -39, 26},
            },
            {
                    {1, -11, -5},
                    {1, -9, -5},
                    {0, -38, 26},
            },
            {
                    {2, -11, -5},
                    {2, -9, -5},
                    {1, -37, 26},
            },
            {
                    {3, -9, -5},
                    {3, -10, -5},
                    {0, -29, 16},
            },
            {
                    {4, -11, -11},
                    {4, -11, -10},
                    {1, -21, -6},
            },
            {
                    {5, -11, -11},
                    {5, -11, -10},
                    {2, -15, -6},
            },
            {
                    {6, -29, 4},
                    {6, -29, 4},
                    {3, -37, 20},
            },
            {
                    {7, -14, -3},
                    {7, -14, -3},
                    {4, -37, 16},
            },
            {
                    {8, -22, -2},
                    {8, -22, -1},
                    {5, -37, 18},
            },
            {
                    {9, -23, 3},
                    {9, -22, 3},
                    {3, -37, 20},
            },
            {
                    {10, -13, -4},
                    {10, -13, -4},
                    {4, -37, 16},
            },
            {
                    {11, -23, -1},
                    {11, -23, -1},
                    {5, -37, 18},
            },
            {
                    {12, -28, -4},
                    {12, -27, -4},
                    {6, -20, 11},
            },
            {
                    {13, -18, -1},
                    {13, -18, -1},
                    {6, -21, 11},
            },
            {
                    {14, -10, -1},
                    {14, -10, -1},
                    {6, -24, 11},
            },
            {
                    {15, -16, -3},
                    {15, -16, -3},
                    {6, -30, 6},
            },
            {
                    {16, -23, -4},
                    {16, -23, -4},
                    {6, -33, 4},
            },
            {
                    {17, -31, 16},
                    {17, -31, 16},
                    {7, -70, 17},
            },
            {
                    {18, -14, -4},
                    {18, -14, -4},
                    {8, -70, 12},
            },
            {
                    {19, -21, 0},
                    {19, -20, 0},
                    {9, -70, 14},
            },
            {
                    {20, -34, 17},
                    {20, -33, 17},
                    {7, -70, 17},
            },
            {
                    {21, -18, -6},
                    {21, -15, -6},
                    {8, -70, 12},
            },
            {
                    {22, -18, -2},
                    {22, -18, -2},
                    {9, -70, 14},
            },
            {
                    {23, -29, 16},
                    {23, -28, 17},
                    {10, -55, 13},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {24, 0, 0},
                    {24, 0, 0},
                    {3, 0, 0},
            },
            {
                    {25, -26, -5},
                    {25, -26, -5},
                    {11, -76, 8},
            },
            {
                    {26, -12, -5},
                    {26, -12, -5},
                    {12, -37, 15},
            },
            {
                    {27, -17, -7},
                    {27, -17, -7},
                    {13, -37, 2},
            },
            {
                    {28, -17, -7},
                    {28, -17, -7},
                    {14, -37, 4},
            },
            {
                    {29, -26, 12},
                    {29, -26, 12},
                    {15, -54, 16},
            },
            {
                    {30, -27, 14},
                    {30, -26, 14},
                    {16, -50, 1},
            },
            {
                    {31, -25, -8},
                    {31, -25, -8},
                    {17, 10, -23},
            },
            {
                    {36, -10, -3},
                    {36, -9, -3},
                    {20, -61, 11},
            },
            {
                    {37, -29, 4},
                    {37, -28, 5},
                    {21, -37, 18},
            },
            {
                    {38, -27, 8},
                    {38, -27, 8},
                    {22, -29, 16},
            },
            {
                    {39, -32, 7},
                    {39, -32, 7},
                    {23, -52, 18},
            },
            {
                    {40, -24, 3},
                    {40, -24, 3},
                    {24, -52, 14},
            },
            {
                    {41, -24, -1},
                    {41, -24, -1},
                    {25, -52, 16},
            },
            {
                    {42, -30, 2},
                    {42, -30, 2},
                    {23, -52, 18},
            },
            {
                    {43, -24, -6},
                    {43, -24, -6},
                    {24, -52, 14},
            },
            {
                    {44, -25, 1},
                    {44, -25, 0},
                    {25, -52, 16},
            },
            {
                    {45, -25, -2},
                    {45, -24, -2},
                    {23, -52, 12},
            },
            {
                    {46, -26, -3},
                    {46, -25, -2},
                    {26, -43, 20},
            },
            {
                    {47, -21, -6},
                    {47, -21, -5},
                    {27, -32, 24},
            },
            {
                    {48, -11, -5},
                    {48, -11, -5},
                    {28, -23, 7},
            },
            {
                    {49, -10, -4},
                    {49, -10, -4},
                    {29, -47, 27},
            },
            {
                    {50, -20, -4},
                    {50, -20, -4},
                    {30, -73, 1},
            },
            {
                    {51, -12, -4},
                    {51, -10, -3},
                    {31, -40, 1},
            },
            {
                    {52, -46, -4},
                    {52, -10, -4},
                    {32, -12, 1},
            },
            {
                    {53, -74, -4},
                    {53, -6, -4},
                    {33, -7, 24},
            },
            {
                    {54, -54, -4},
                    {54, -10, -3},
                    {34, -36, 27},
            },
            {
                    {55, -18, -3},
                    {55, -17, -3},
                    {35, -63, 10},
            },
            {
                    {56, -14, -1},
                    {56, -34, -1},
                    {36, -42, 8},
            },
            {
                    {57, -13, -5},
                    {57, -11, -5},
                    {37, -28, 28},
            },
            {
                    {58, -9, -5},
                    {58, -9, -5},
                    {38, -26, 1},
            },
            {
                    {59, -31, 11},
                    {59, -30, 11},
                    {39, -28, 34},
            },
            {
                    {32, -18, -1},
                    {32, -18, -1},
                    {5, -36, 19},
            },
            {
                    {33, -30, 6},
                    {33, -29, 7},
                    {16, -57, 8},
            },
            {
                    {34, -13, 5},
                    {34, -13, 5},
                    {18, -33, 14},
            },
            {
                    {35, 0, -2},
                    {35, 0, -1},
                    {19, -9, -1},
            },
    };

    // Three rows of three values for each frame.
    public static short[][][] partFrames = {
            {
                    {0, -20, -6},
                    {0, -20, -6},
                    {0, -39, 35},
            },
            {
                    {1, -19, -6},
                    {1, -19, -6},
                    {0, -38, 35},
            },
            {
                    {2, -18, -6},
                    {2, -18, -6},
                    {1, -37, 35},
            },
            {
                    {3, -18, -5},
                    {3, -18, -5},
                    {0, -32, 30},
            },
            {
                    {4, -20, -11},
                    {4, -20, -10},
                    {1, -25, 10},
            },
            {
                    {5, -20, -12},
                    {5, -20, -11},
                    {2, -13, 5},
            },
            {
                    {6, -34, 5},
                    {6, -34, 6},
                    {3, -33, 32},
            },
            {
                    {7, -24, -5},
                    {7, -25, -5},
                    {4, -33, 27},
            },
            {
                    {8, -27, -5},
                    {8, -27, -5},
                    {5, -33, 30},
            },
            {
                    {9, -34, 3},
                    {9, -34, 3},
                    {3, -32, 32},
            },
            {
                    {10, -23, -8},
                    {10, -23, -8},
                    {4, -33, 27},
            },
            {
                    {11, -29, -3},
                    {11, -28, -3},
                    {5, -33, 29},
            },
            {
                    {12, -20, -1},
                    {12, -19, -1},
                    {6, -70, 14},
            },
            {
                    {13, -18, -3},
                    {13, -17, -3},
                    {6, -70, 14},
            },
            {
                    {14, -19, -3},
                    {14, -19, -3},
                    {6, -70, 15},
            },
            {
                    {15, -22, -5},
                    {15, -22, -5},
                    {6, -68, 14},
            },
            {
                    {16, -23, -6},
                    {16, -23, -5},
                    {6, -67, 14},
            },
            {
                    {17, -27, -2},
                    {17, -27, -2},
                    {7, -55, 18},
            },
            {
                    {18, -17, -9},
                    {18, -16, -9},
                    {8, -55, 16},
            },
            {
                    {19, -26, -7},
                    {19, -26, -7},
                    {9, -55, 18},
            },
            {
                    {20, -40, 5},
                    {20, -40, 5},
                    {7, -55, 22},
            },
            {
                    {21, -23, -10},
                    {21, -22, -10},
                    {8, -55, 18},
            },
            {
                    {22, -18, -10},
                    {22, -18, -10},
                    {9, -55, 22},
            },
            {
                    {23, -39, 15},
                    {23, -39, 16},
                    {10, -38, 37},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {23, 0, 0},
                    {23, 0, 0},
                    {10, 0, 0},
            },
            {
                    {24, 0, 0},
                    {24, 0, 0},
                    {3, 0, 0},
            },
            {
                    {25, -26, -6},
                    {25, -25, -5},
                    {11, -50, 26},
            },
            {
                    {26, -26, -7},
                    {26, -26, -5},
                    {12, -50, 24},
            },
            {
                    {27, -24, -6},
                    {27, -23, -5},
                    {13, -18, 15},
            },
            {
                    {28, -24, -13},
                    {28, -24, -12},
                    {14, 3, -1},
            },
            {
                    {29, -26, 10},
                    {29, -26, 11},
                    {15, -53, 31},
            },
            {
                    {30, -29, 4},
                    {30, -28, 5},
                    {16, -34, 19},
            },
            {
                    {31, -34, -15},
                    {31, -34, -14},
                    {17, 9, -21},
            },
            {
                    {36, -15, -6},
                    {36, -15, -5},
                    {20, -41, 33},
            },
            {
                    {37, -26, -5},
                    {37, -25, -4},
                    {21, -32, 30},
            },
            {
                    {38, -34, 4},
                    {38, -34, 5},
                    {22, -35, 28},
            },
            {
                    {39, -33, 5},
                    {39, -33, 7},
                    {23, -45, 33},
            },
            {
                    {40, -31, -2},
                    {40, -30, -1},
                    {24, -45, 31},
            },
            {
                    {41, -31, -4},
                    {41, -30, -3},
                    {25, -45, 32},
            },
            {
                    {42, -31, 3},
                    {42, -30, 4},
                    {23, -45, 34},
            },
            {
                    {43, -31, -6},
                    {43, -30, -5},
                    {24, -45, 31},
            },
            {
                    {44, -31, 0},
                    {44, -30, 0},
                    {25, -45, 33},
            },
            {
                    {45, -32, 0},
                    {45, -31, 0},
                    {23, -45, 32},
            },
            {
                    {46, -33, 0},
                    {46, -32, 2},
                    {26, -53, 31},
            },
            {
                    {47, -21, 6},
                    {47, -21, 7},
                    {27, -29, 44},
            },
            {
                    {48, -8, -1},
                    {48, -8, -1},
                    {28, 1, 10},
            },
            {
                    {49, -15, -6},
                    {49, -15, -6},
                    {29, -46, 37},
            },
            {
                    {50, -26, -7},
                    {50, -25, -6},
                    {30, -53, 23},
            },
            {
                    {51, -20, -7},
                    {51, -20, -6},
                    {31, -37, 23},
            },
            {
                    {52, -66, -7},
                    {52, -25, -6},
                    {32, -22, 21},
            },
            {
                    {53, -92, -13},
                    {53, -26, -11},
                    {33, -18, 27},
            },
            {
                    {54, -50, -14},
                    {54, -16, -13},
                    {34, -22, 31},
            },
            {
                    {55, -22, -6},
                    {55, -20, -5},
                    {35, -65, 21},
            },
            {
                    {56, -23, -3},
                    {56, -47, -1},
                    {36, -56, 23},
            },
            {
                    {57, -18, -6},
                    {57, -17, -5},
                    {37, -27, 37},
            },
            {
                    {58, -22, -6},
                    {58, -19, -5},
                    {38, -32, 4},
            },
            {
                    {59, -33, 3},
                    {59, -33, -2},
                    {39, -27, 45},
            },
            {
                    {32, -20, -4},
                    {32, -20, -3},
                    {15, -33, 19},
            },
            {
                    {33, -35, 1},
                    {33, -34, 2},
                    {16, -42, 23},
            },
            {
                    {34, -22, 1},
                    {34, -22, 2},
                    {18, -24, 18},
            },
            {
                    {35, -12, -10},
                    {35, -12, -8},
                    {19, -3, -3},
            },
    };

    // Frame index sequences into the part frame tables, one per animation.
    public static short[][] frameSequences = {
            {-1, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1},
            {-1, 3, 3, 3, 3, 4, 4, 4, 4},
            {-1, 4, 4, 4, 4},
            {-1, 5, 5, 5, 5},
            {-1, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11},
            {-1, 12, 12, 12, 12, 13, 13, 13, 13, 14, 14, 14, 14, 15, 15, 15, 15, 16, 16, 16, 16, 15,
                    15, 15, 15, 14, 14, 14, 14, 13, 13, 13, 13},
            {-1, 17, 18, 19, 20, 21, 22},
            {-1, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23},
            {-1, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 33, 33, 33, 33, 33, 33, 33, 33, 33,
                    33, 33, 33},
            {-1, 34, 34, 34, 34, 34, 34, 34, 34, 34, 34, 34, 34, 35, 35, 35, 35, 35, 35, 35, 35, 35,
                    35, 35, 35},
            {-1, 36, 36, 36, 36, 37, 37, 37, 37, 38, 38, 38, 38},
            {-1, 39, 39, 40, 40, 41, 41},
            {-1, 42, 42, 42, 43, 43, 43, 44, 44, 44, 45, 45, 45, 46, 46, 46, 47, 47, 47},
            {-1, 48, 48, 48, 49, 49, 49, 50, 50, 50, 51, 51, 51},
            {-1, 52, 52, 53, 53, 54, 54, 55, 55, 56, 56, 57, 57},
            {-1, 58, 58, 58, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59, 59,
                    59, 59, 59, 59, 59},
            {-1, 60, 60, 60, 60},
            {-1, 61, 61, 61, 61},
            {-1, 62, 62, 62, 62},
            {-1, 63, 63, 63, 63},
            {-1, 64, 64, 64, 64},
            {-1, 65, 65, 65, 65},
            {-1, 66, 66, 66, 66},
            {1, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11},
            {1, 12, 12, 12, 12, 13, 13, 13, 13, 14, 14, 14, 14, 15, 15, 15, 15, 16, 16, 16, 16, 15,
                    15, 15, 15, 14, 14, 14, 14, 13, 13, 13, 13},
            {1, 17, 18, 19, 20, 21, 22},
            {1, 32, 32, 32, 32, 32, 32, 33, 33, 33, 33, 33, 33},
            {1, 34, 34, 34, 34, 34, 34, 35, 35, 35, 35, 35, 35},
            {1, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1},
            {1, 4, 4, 4, 4, 3, 3, 3, 3},
            {-1, 66, 66, 66, 66},
    };
}
