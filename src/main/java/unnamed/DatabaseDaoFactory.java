package unnamed;

import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

/**
 * kind selects which DAO to build for target. Every call returns a new instance, so any reuse is
 * up to the caller.
 */
public final class DatabaseDaoFactory implements a91 {
    public final byte kind;
    public final AppDatabase_Impl target;

    public DatabaseDaoFactory(AppDatabase_Impl appDatabase_Impl, byte b) {
        this.kind = b;
        this.target = appDatabase_Impl;
    }

    @Override // unnamed.a91
    public final Object invoke() {
        byte b = this.kind;
        AppDatabase_Impl appDatabase_Impl = this.target;
        switch (b) {
            case 0:
                return new FirstDao_Impl(appDatabase_Impl);
            case 1:
                return new SecondDao_Impl(appDatabase_Impl);
            case 2:
                return new ThirdDao_Impl(appDatabase_Impl);
            case 3:
                return new FourthDao_Impl(appDatabase_Impl);
            case 4:
                return new FifthDao_Impl(appDatabase_Impl);
            case 5:
                return new SixthDao_Impl(appDatabase_Impl);
            case 6:
                return new SeventhDao_Impl(appDatabase_Impl);
            case 7:
                return new EighthDao_Impl(appDatabase_Impl);
            case 8:
                return new NinthDao_Impl(appDatabase_Impl);
            case 9:
                return new TenthDao_Impl(appDatabase_Impl);
            case 10:
                return new EleventhDao_Impl(appDatabase_Impl);
            case 11:
                return new TwelfthDao_Impl(appDatabase_Impl);
            case 12:
                return new ThirteenthDao_Impl(appDatabase_Impl);
            case 13:
                return new FourteenthDao_Impl(appDatabase_Impl);
            case 14:
                return new FifteenthDao_Impl(appDatabase_Impl);
            case 15:
                return new SixteenthDao_Impl(appDatabase_Impl);
            case 16:
                return new SeventeenthDao_Impl(appDatabase_Impl);
            case 17:
                return new EighteenthDao_Impl(appDatabase_Impl);
            // Any kind outside 0 to 17, negatives included, yields NineteenthDao_Impl, so a new
            // DAO needs its own case before default.
            default:
                return new NineteenthDao_Impl(appDatabase_Impl);
        }
    }
}
