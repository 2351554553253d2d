/*
 * Builds a fixed table of classified dictionary categories and derives a DictionaryFileSpec for
 * every DictionaryKey. Each table entry pairs a DictionaryCategory constant with a slash-separated
 * key and two Android string resource ids. The first static block fills categories and then
 * categoryKeys. The second block builds specs, and it must come later in the text because
 * buildSpec calls findCategory for classified keys; Java runs static blocks in text order.
 * buildSpec works out each file from the key's constant name alone, specOf looks a spec up by
 * ordinal, and specsFor filters specs by category.
 */
package unnamed;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Abstract and made only of static members, so it is never instantiated and acts as a holder for
 * shared lookup data. Class initialization runs both static blocks once. The JVM then publishes
 * the finished final fields to every thread that later uses the class.
 */
public abstract class CategoryRegistry {
    /**
     * Raw list of ClassifiedCategory in registration order, so every reader casts elements back.
     * findCategory reads it, and through findCategory so does buildSpec's classified branch. It
     * must therefore be assigned before the specs block runs, or that branch would iterate a null
     * list.
     */
    public static final List categories;
    /**
     * Holds the DictionaryCategory constants collected from categories, assigned once right after
     * categories in the same block. It can answer whether a category has a classified entry
     * without scanning the list, as findCategory does.
     */
    public static final Set categoryKeys;

    /**
     * Linear scan that compares with ==, which is exact for enum constants, and returns the first
     * matching entry. For example, it returns null for DictionaryCategory.CORE, SYSTEM or ENGLISH,
     * because no entry below uses them. Each call costs one pass over the whole list in the worst
     * case.
     */
    public static ClassifiedCategory findCategory(DictionaryCategory category) {
        // Elements come out as Object because categories is a raw List. The cast assumes every
        // element is a ClassifiedCategory, which holds because the list is built only from the
        // array below.
        for (Object obj : categories) {
            // Identity comparison: if two entries shared a constant, only the earlier one in the
            // list could ever be returned.
            if (((ClassifiedCategory) obj).category == category) {
                return (ClassifiedCategory) obj;
            }
        }
        // Null is the only signal of a missing category. buildSpec dereferences the result without
        // a check, so every DictionaryKey that falls through to its classified branch needs an
        // entry here.
        return null;
    }

    static {
        // Every entry below passes the same four arguments: the DictionaryCategory constant, a key
        // string, a classified_dictionary_ string resource and a classified_label_ string
        // resource. buildSpec puts the key string, as written, into the file path, so this entry's
        // file is classified/person/surname_origin_unconfirmed.dat. Editing the string moves the
        // file, while renaming the constant does not.
        ClassifiedCategory personSurnameOriginUnconfirmed = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_SURNAME_ORIGIN_UNCONFIRMED,
                "person/surname_origin_unconfirmed",
                R.string.classified_dictionary_person_surname_origin_unconfirmed,
                R.string.classified_label_person_surname_origin_unconfirmed
        );
        // Differs from its neighbours only in the origin suffix. It needs its own constant,
        // because findCategory matches by identity, and a constant reused from another entry would
        // leave this entry unreachable.
        ClassifiedCategory personSurnameOriginJapanese = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_SURNAME_ORIGIN_JAPANESE,
                "person/surname_origin_japanese",
                R.string.classified_dictionary_person_surname_origin_japanese,
                R.string.classified_label_person_surname_origin_japanese
        );
        ClassifiedCategory personSurnameOriginForeign = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_SURNAME_ORIGIN_FOREIGN,
                "person/surname_origin_foreign",
                R.string.classified_dictionary_person_surname_origin_foreign,
                R.string.classified_label_person_surname_origin_foreign
        );
        // Starts the given-name triple, parallel to the surname one. Its key resolves to
        // classified/person/given_name_origin_unconfirmed.dat, and the Japanese and foreign
        // entries differ only in the last word of the file name.
        ClassifiedCategory personGivenNameOriginUnconfirmed = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_GIVEN_NAME_ORIGIN_UNCONFIRMED,
                "person/given_name_origin_unconfirmed",
                R.string.classified_dictionary_person_given_name_origin_unconfirmed,
                R.string.classified_label_person_given_name_origin_unconfirmed
        );
        ClassifiedCategory personGivenNameOriginJapanese = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_GIVEN_NAME_ORIGIN_JAPANESE,
                "person/given_name_origin_japanese",
                R.string.classified_dictionary_person_given_name_origin_japanese,
                R.string.classified_label_person_given_name_origin_japanese
        );
        ClassifiedCategory personGivenNameOriginForeign = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_GIVEN_NAME_ORIGIN_FOREIGN,
                "person/given_name_origin_foreign",
                R.string.classified_dictionary_person_given_name_origin_foreign,
                R.string.classified_label_person_given_name_origin_foreign
        );
        // The underscores stay inside one path segment, so personal_name_origin_unconfirmed.dat is
        // a single file name under classified/person/, not a deeper folder. Only the slash
        // characters in a key create extra path levels.
        ClassifiedCategory personPersonalNameOriginUnconfirmed = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_PERSONAL_NAME_ORIGIN_UNCONFIRMED,
                "person/personal_name_origin_unconfirmed",
                R.string.classified_dictionary_person_personal_name_origin_unconfirmed,
                R.string.classified_label_person_personal_name_origin_unconfirmed
        );
        ClassifiedCategory personPersonalNameOriginJapanese = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_PERSONAL_NAME_ORIGIN_JAPANESE,
                "person/personal_name_origin_japanese",
                R.string.classified_dictionary_person_personal_name_origin_japanese,
                R.string.classified_label_person_personal_name_origin_japanese
        );
        ClassifiedCategory personPersonalNameOriginForeign = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_PERSONAL_NAME_ORIGIN_FOREIGN,
                "person/personal_name_origin_foreign",
                R.string.classified_dictionary_person_personal_name_origin_foreign,
                R.string.classified_label_person_personal_name_origin_foreign
        );
        // The occupation entries from here down to other_identified share the person/ prefix.
        // Their files therefore sit in the same classified/person/ folder as the name-origin
        // files, for example classified/person/actor.dat.
        ClassifiedCategory personActor = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_ACTOR,
                "person/actor",
                R.string.classified_dictionary_person_actor,
                R.string.classified_label_person_actor
        );
        // classified.key is used without case conversion, unlike the English and TANGO/YOMI/TOKEN
        // paths, which are lowercased with Locale.ROOT. The lowercase voice_actor in the key is
        // therefore exactly what appears in classified/person/voice_actor.dat.
        ClassifiedCategory personVoiceActor = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_VOICE_ACTOR,
                "person/voice_actor",
                R.string.classified_dictionary_person_voice_actor,
                R.string.classified_label_person_voice_actor
        );
        ClassifiedCategory personMusician = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_MUSICIAN,
                "person/musician",
                R.string.classified_dictionary_person_musician,
                R.string.classified_label_person_musician
        );
        ClassifiedCategory personIdol = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_IDOL,
                "person/idol",
                R.string.classified_dictionary_person_idol,
                R.string.classified_label_person_idol
        );
        ClassifiedCategory personComedian = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_COMEDIAN,
                "person/comedian",
                R.string.classified_dictionary_person_comedian,
                R.string.classified_label_person_comedian
        );
        ClassifiedCategory personBroadcaster = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_BROADCASTER,
                "person/broadcaster",
                R.string.classified_dictionary_person_broadcaster,
                R.string.classified_label_person_broadcaster
        );
        // The two-word key online_creator keeps its underscore, giving
        // classified/person/online_creator.dat. A slash here instead would create an online folder
        // with a creator.dat file inside.
        ClassifiedCategory personOnlineCreator = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_ONLINE_CREATOR,
                "person/online_creator",
                R.string.classified_dictionary_person_online_creator,
                R.string.classified_label_person_online_creator
        );
        ClassifiedCategory personSports = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_SPORTS,
                "person/sports",
                R.string.classified_dictionary_person_sports,
                R.string.classified_label_person_sports
        );
        ClassifiedCategory personCompetitiveGames = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_COMPETITIVE_GAMES,
                "person/competitive_games",
                R.string.classified_dictionary_person_competitive_games,
                R.string.classified_label_person_competitive_games
        );
        ClassifiedCategory personWriter = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_WRITER,
                "person/writer",
                R.string.classified_dictionary_person_writer,
                R.string.classified_label_person_writer
        );
        ClassifiedCategory personMangaIllustration = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_MANGA_ILLUSTRATION,
                "person/manga_illustration",
                R.string.classified_dictionary_person_manga_illustration,
                R.string.classified_label_person_manga_illustration
        );
        // One entry and one file, classified/person/film_game_creator.dat, cover what the key
        // names as film and game creators together. Splitting them would need new
        // DictionaryCategory constants and matching DictionaryKey constants.
        ClassifiedCategory personFilmGameCreator = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_FILM_GAME_CREATOR,
                "person/film_game_creator",
                R.string.classified_dictionary_person_film_game_creator,
                R.string.classified_label_person_film_game_creator
        );
        ClassifiedCategory personArtDesign = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_ART_DESIGN,
                "person/art_design",
                R.string.classified_dictionary_person_art_design,
                R.string.classified_label_person_art_design
        );
        ClassifiedCategory personPerformingArts = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_PERFORMING_ARTS,
                "person/performing_arts",
                R.string.classified_dictionary_person_performing_arts,
                R.string.classified_label_person_performing_arts
        );
        ClassifiedCategory personScienceEducation = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_SCIENCE_EDUCATION,
                "person/science_education",
                R.string.classified_dictionary_person_science_education,
                R.string.classified_label_person_science_education
        );
        ClassifiedCategory personThought = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_THOUGHT,
                "person/thought",
                R.string.classified_dictionary_person_thought,
                R.string.classified_label_person_thought
        );
        ClassifiedCategory personPoliticsPublic = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_POLITICS_PUBLIC,
                "person/politics_public",
                R.string.classified_dictionary_person_politics_public,
                R.string.classified_label_person_politics_public
        );
        ClassifiedCategory personBusiness = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_BUSINESS,
                "person/business",
                R.string.classified_dictionary_person_business,
                R.string.classified_label_person_business
        );
        ClassifiedCategory personRoyaltyNobility = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_ROYALTY_NOBILITY,
                "person/royalty_nobility",
                R.string.classified_dictionary_person_royalty_nobility,
                R.string.classified_label_person_royalty_nobility
        );
        // Last entry with the person/ prefix. The person entries above occupy the start of
        // categories, so findCategory reaches them after the fewest comparisons.
        ClassifiedCategory personOtherIdentified = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PERSON_OTHER_IDENTIFIED,
                "person/other_identified",
                R.string.classified_dictionary_person_other_identified,
                R.string.classified_label_person_other_identified
        );
        // Single-segment key, so the file lands directly under classified/, as
        // classified/character.dat, with no subfolder. buildSpec produces this spec only if a
        // DictionaryKey named CLASSIFIED_CHARACTER exists, because it walks
        // DictionaryKey.values(), not this list.
        ClassifiedCategory character = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_CHARACTER,
                "character",
                R.string.classified_dictionary_character,
                R.string.classified_label_character
        );
        // classified/mythological_figure.dat is a flat file like character. The underscore is part
        // of the file name.
        ClassifiedCategory mythologicalFigure = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MYTHOLOGICAL_FIGURE,
                "mythological_figure",
                R.string.classified_dictionary_mythological_figure,
                R.string.classified_label_mythological_figure
        );
        // classified/place.dat. This entry and the address and station entries keep flat keys even
        // though a facility/ hierarchy follows, so their files stay outside the
        // classified/facility/ tree.
        ClassifiedCategory place = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PLACE,
                "place",
                R.string.classified_dictionary_place,
                R.string.classified_label_place
        );
        ClassifiedCategory address = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_ADDRESS,
                "address",
                R.string.classified_dictionary_address,
                R.string.classified_label_address
        );
        // Separate from the facility/transport/ entries further down. A station entry and a
        // railway_facility entry each resolve to their own file, classified/station.dat and
        // classified/facility/transport/railway_facility.dat.
        ClassifiedCategory station = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_STATION,
                "station",
                R.string.classified_dictionary_station,
                R.string.classified_label_station
        );
        // Facility keys use three segments. This one resolves to
        // classified/facility/religious/shrine.dat, and the next three entries add temple, church
        // and monastery files in the same religious folder.
        ClassifiedCategory facilityReligiousShrine = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RELIGIOUS_SHRINE,
                "facility/religious/shrine",
                R.string.classified_dictionary_facility_religious_shrine,
                R.string.classified_label_facility_religious_shrine
        );
        ClassifiedCategory facilityReligiousTemple = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RELIGIOUS_TEMPLE,
                "facility/religious/temple",
                R.string.classified_dictionary_facility_religious_temple,
                R.string.classified_label_facility_religious_temple
        );
        ClassifiedCategory facilityReligiousChurch = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RELIGIOUS_CHURCH,
                "facility/religious/church",
                R.string.classified_dictionary_facility_religious_church,
                R.string.classified_label_facility_religious_church
        );
        ClassifiedCategory facilityReligiousMonastery = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RELIGIOUS_MONASTERY,
                "facility/religious/monastery",
                R.string.classified_dictionary_facility_religious_monastery,
                R.string.classified_label_facility_religious_monastery
        );
        // The education group shares classified/facility/education/. School, preschool, university
        // and research are four distinct files, each reached through its own constant.
        ClassifiedCategory facilityEducationSchool = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_EDUCATION_SCHOOL,
                "facility/education/school",
                R.string.classified_dictionary_facility_education_school,
                R.string.classified_label_facility_education_school
        );
        ClassifiedCategory facilityEducationPreschool = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_EDUCATION_PRESCHOOL,
                "facility/education/preschool",
                R.string.classified_dictionary_facility_education_preschool,
                R.string.classified_label_facility_education_preschool
        );
        ClassifiedCategory facilityEducationUniversity = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_EDUCATION_UNIVERSITY,
                "facility/education/university",
                R.string.classified_dictionary_facility_education_university,
                R.string.classified_label_facility_education_university
        );
        ClassifiedCategory facilityEducationResearch = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_EDUCATION_RESEARCH,
                "facility/education/research",
                R.string.classified_dictionary_facility_education_research,
                R.string.classified_label_facility_education_research
        );
        // The healthcare group shares classified/facility/healthcare/, so hospital, clinic and
        // care become hospital.dat, clinic.dat and care.dat there.
        ClassifiedCategory facilityHealthcareHospital = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HEALTHCARE_HOSPITAL,
                "facility/healthcare/hospital",
                R.string.classified_dictionary_facility_healthcare_hospital,
                R.string.classified_label_facility_healthcare_hospital
        );
        ClassifiedCategory facilityHealthcareClinic = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HEALTHCARE_CLINIC,
                "facility/healthcare/clinic",
                R.string.classified_dictionary_facility_healthcare_clinic,
                R.string.classified_label_facility_healthcare_clinic
        );
        ClassifiedCategory facilityHealthcareCare = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HEALTHCARE_CARE,
                "facility/healthcare/care",
                R.string.classified_dictionary_facility_healthcare_care,
                R.string.classified_label_facility_healthcare_care
        );
        // classified/facility/public/government.dat. The next entry's key, public/police_fire,
        // keeps police and fire in one file name.
        ClassifiedCategory facilityPublicGovernment = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_PUBLIC_GOVERNMENT,
                "facility/public/government",
                R.string.classified_dictionary_facility_public_government,
                R.string.classified_label_facility_public_government
        );
        ClassifiedCategory facilityPublicPoliceFire = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_PUBLIC_POLICE_FIRE,
                "facility/public/police_fire",
                R.string.classified_dictionary_facility_public_police_fire,
                R.string.classified_label_facility_public_police_fire
        );
        ClassifiedCategory facilityPublicJudicial = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_PUBLIC_JUDICIAL,
                "facility/public/judicial",
                R.string.classified_dictionary_facility_public_judicial,
                R.string.classified_label_facility_public_judicial
        );
        ClassifiedCategory facilityPublicPostal = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_PUBLIC_POSTAL,
                "facility/public/postal",
                R.string.classified_dictionary_facility_public_postal,
                R.string.classified_label_facility_public_postal
        );
        // Starts the cultural group. museum and art_museum are different keys and so different
        // files, classified/facility/cultural/museum.dat and
        // classified/facility/cultural/art_museum.dat, even though one name contains the other.
        ClassifiedCategory facilityCulturalMuseum = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_CULTURAL_MUSEUM,
                "facility/cultural/museum",
                R.string.classified_dictionary_facility_cultural_museum,
                R.string.classified_label_facility_cultural_museum
        );
        ClassifiedCategory facilityCulturalArtMuseum = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_CULTURAL_ART_MUSEUM,
                "facility/cultural/art_museum",
                R.string.classified_dictionary_facility_cultural_art_museum,
                R.string.classified_label_facility_cultural_art_museum
        );
        ClassifiedCategory facilityCulturalLibrary = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_CULTURAL_LIBRARY,
                "facility/cultural/library",
                R.string.classified_dictionary_facility_cultural_library,
                R.string.classified_label_facility_cultural_library
        );
        ClassifiedCategory facilityCulturalMemorial = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_CULTURAL_MEMORIAL,
                "facility/cultural/memorial",
                R.string.classified_dictionary_facility_cultural_memorial,
                R.string.classified_label_facility_cultural_memorial
        );
        // Entertainment group under classified/facility/entertainment/. live_venue is one file
        // name, live_venue.dat.
        ClassifiedCategory facilityEntertainmentTheater = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_ENTERTAINMENT_THEATER,
                "facility/entertainment/theater",
                R.string.classified_dictionary_facility_entertainment_theater,
                R.string.classified_label_facility_entertainment_theater
        );
        ClassifiedCategory facilityEntertainmentCinema = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_ENTERTAINMENT_CINEMA,
                "facility/entertainment/cinema",
                R.string.classified_dictionary_facility_entertainment_cinema,
                R.string.classified_label_facility_entertainment_cinema
        );
        ClassifiedCategory facilityEntertainmentLiveVenue = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_ENTERTAINMENT_LIVE_VENUE,
                "facility/entertainment/live_venue",
                R.string.classified_dictionary_facility_entertainment_live_venue,
                R.string.classified_label_facility_entertainment_live_venue
        );
        ClassifiedCategory facilityEntertainmentAmusement = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_ENTERTAINMENT_AMUSEMENT,
                "facility/entertainment/amusement",
                R.string.classified_dictionary_facility_entertainment_amusement,
                R.string.classified_label_facility_entertainment_amusement
        );
        // Sports facility files sit under classified/facility/sports/. They are separate from
        // person/sports, which resolves to classified/person/sports.dat, and from the specialist
        // culture_arts_sports term file.
        ClassifiedCategory facilitySportsStadium = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_SPORTS_STADIUM,
                "facility/sports/stadium",
                R.string.classified_dictionary_facility_sports_stadium,
                R.string.classified_label_facility_sports_stadium
        );
        ClassifiedCategory facilitySportsGymnasium = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_SPORTS_GYMNASIUM,
                "facility/sports/gymnasium",
                R.string.classified_dictionary_facility_sports_gymnasium,
                R.string.classified_label_facility_sports_gymnasium
        );
        ClassifiedCategory facilitySportsGolf = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_SPORTS_GOLF,
                "facility/sports/golf",
                R.string.classified_dictionary_facility_sports_golf,
                R.string.classified_label_facility_sports_golf
        );
        ClassifiedCategory facilitySportsSki = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_SPORTS_SKI,
                "facility/sports/ski",
                R.string.classified_dictionary_facility_sports_ski,
                R.string.classified_label_facility_sports_ski
        );
        ClassifiedCategory facilitySportsAquatic = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_SPORTS_AQUATIC,
                "facility/sports/aquatic",
                R.string.classified_dictionary_facility_sports_aquatic,
                R.string.classified_label_facility_sports_aquatic
        );
        // Commercial group: shopping, restaurant and market become three files under
        // classified/facility/commercial/.
        ClassifiedCategory facilityCommercialShopping = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_COMMERCIAL_SHOPPING,
                "facility/commercial/shopping",
                R.string.classified_dictionary_facility_commercial_shopping,
                R.string.classified_label_facility_commercial_shopping
        );
        ClassifiedCategory facilityCommercialRestaurant = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_COMMERCIAL_RESTAURANT,
                "facility/commercial/restaurant",
                R.string.classified_dictionary_facility_commercial_restaurant,
                R.string.classified_label_facility_commercial_restaurant
        );
        ClassifiedCategory facilityCommercialMarket = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_COMMERCIAL_MARKET,
                "facility/commercial/market",
                R.string.classified_dictionary_facility_commercial_market,
                R.string.classified_label_facility_commercial_market
        );
        // Hospitality group. hot_spring, two entries down, becomes
        // classified/facility/hospitality/hot_spring.dat.
        ClassifiedCategory facilityHospitalityHotel = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HOSPITALITY_HOTEL,
                "facility/hospitality/hotel",
                R.string.classified_dictionary_facility_hospitality_hotel,
                R.string.classified_label_facility_hospitality_hotel
        );
        ClassifiedCategory facilityHospitalityInn = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HOSPITALITY_INN,
                "facility/hospitality/inn",
                R.string.classified_dictionary_facility_hospitality_inn,
                R.string.classified_label_facility_hospitality_inn
        );
        ClassifiedCategory facilityHospitalityHotSpring = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HOSPITALITY_HOT_SPRING,
                "facility/hospitality/hot_spring",
                R.string.classified_dictionary_facility_hospitality_hot_spring,
                R.string.classified_label_facility_hospitality_hot_spring
        );
        // Transport facilities under classified/facility/transport/. transport_route further down
        // is a different, flat key, so route data does not share this folder.
        ClassifiedCategory facilityTransportAirport = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_TRANSPORT_AIRPORT,
                "facility/transport/airport",
                R.string.classified_dictionary_facility_transport_airport,
                R.string.classified_label_facility_transport_airport
        );
        ClassifiedCategory facilityTransportHarbor = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_TRANSPORT_HARBOR,
                "facility/transport/harbor",
                R.string.classified_dictionary_facility_transport_harbor,
                R.string.classified_label_facility_transport_harbor
        );
        ClassifiedCategory facilityTransportRailwayFacility = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_TRANSPORT_RAILWAY_FACILITY,
                "facility/transport/railway_facility",
                R.string.classified_dictionary_facility_transport_railway_facility,
                R.string.classified_label_facility_transport_railway_facility
        );
        ClassifiedCategory facilityTransportRoadFacility = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_TRANSPORT_ROAD_FACILITY,
                "facility/transport/road_facility",
                R.string.classified_dictionary_facility_transport_road_facility,
                R.string.classified_label_facility_transport_road_facility
        );
        ClassifiedCategory facilityTransportParking = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_TRANSPORT_PARKING,
                "facility/transport/parking",
                R.string.classified_dictionary_facility_transport_parking,
                R.string.classified_label_facility_transport_parking
        );
        // Infrastructure group. water_control is one file name, water_control.dat, under
        // classified/facility/infrastructure/.
        ClassifiedCategory facilityInfrastructureBridge = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INFRASTRUCTURE_BRIDGE,
                "facility/infrastructure/bridge",
                R.string.classified_dictionary_facility_infrastructure_bridge,
                R.string.classified_label_facility_infrastructure_bridge
        );
        ClassifiedCategory facilityInfrastructureTunnel = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INFRASTRUCTURE_TUNNEL,
                "facility/infrastructure/tunnel",
                R.string.classified_dictionary_facility_infrastructure_tunnel,
                R.string.classified_label_facility_infrastructure_tunnel
        );
        ClassifiedCategory facilityInfrastructureDam = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INFRASTRUCTURE_DAM,
                "facility/infrastructure/dam",
                R.string.classified_dictionary_facility_infrastructure_dam,
                R.string.classified_label_facility_infrastructure_dam
        );
        ClassifiedCategory facilityInfrastructureWaterControl = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INFRASTRUCTURE_WATER_CONTROL,
                "facility/infrastructure/water_control",
                R.string.classified_dictionary_facility_infrastructure_water_control,
                R.string.classified_label_facility_infrastructure_water_control
        );
        // Industrial group: factory, power, logistics and communications become four files under
        // classified/facility/industrial/.
        ClassifiedCategory facilityIndustrialFactory = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INDUSTRIAL_FACTORY,
                "facility/industrial/factory",
                R.string.classified_dictionary_facility_industrial_factory,
                R.string.classified_label_facility_industrial_factory
        );
        ClassifiedCategory facilityIndustrialPower = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INDUSTRIAL_POWER,
                "facility/industrial/power",
                R.string.classified_dictionary_facility_industrial_power,
                R.string.classified_label_facility_industrial_power
        );
        ClassifiedCategory facilityIndustrialLogistics = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INDUSTRIAL_LOGISTICS,
                "facility/industrial/logistics",
                R.string.classified_dictionary_facility_industrial_logistics,
                R.string.classified_label_facility_industrial_logistics
        );
        ClassifiedCategory facilityIndustrialCommunications = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_INDUSTRIAL_COMMUNICATIONS,
                "facility/industrial/communications",
                R.string.classified_dictionary_facility_industrial_communications,
                R.string.classified_label_facility_industrial_communications
        );
        // Recreation group. zoo_aquarium and park_garden each pair two kinds of place in a single
        // file.
        ClassifiedCategory facilityRecreationParkGarden = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RECREATION_PARK_GARDEN,
                "facility/recreation/park_garden",
                R.string.classified_dictionary_facility_recreation_park_garden,
                R.string.classified_label_facility_recreation_park_garden
        );
        ClassifiedCategory facilityRecreationZooAquarium = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RECREATION_ZOO_AQUARIUM,
                "facility/recreation/zoo_aquarium",
                R.string.classified_dictionary_facility_recreation_zoo_aquarium,
                R.string.classified_label_facility_recreation_zoo_aquarium
        );
        ClassifiedCategory facilityRecreationOutdoorNature = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RECREATION_OUTDOOR_NATURE,
                "facility/recreation/outdoor_nature",
                R.string.classified_dictionary_facility_recreation_outdoor_nature,
                R.string.classified_label_facility_recreation_outdoor_nature
        );
        // Heritage group. archaeological_site and historic_residence keep underscores inside their
        // file names under classified/facility/heritage/.
        ClassifiedCategory facilityHeritageCastle = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HERITAGE_CASTLE,
                "facility/heritage/castle",
                R.string.classified_dictionary_facility_heritage_castle,
                R.string.classified_label_facility_heritage_castle
        );
        ClassifiedCategory facilityHeritageArchaeologicalSite = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HERITAGE_ARCHAEOLOGICAL_SITE,
                "facility/heritage/archaeological_site",
                R.string.classified_dictionary_facility_heritage_archaeological_site,
                R.string.classified_label_facility_heritage_archaeological_site
        );
        ClassifiedCategory facilityHeritageHistoricResidence = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_HERITAGE_HISTORIC_RESIDENCE,
                "facility/heritage/historic_residence",
                R.string.classified_dictionary_facility_heritage_historic_residence,
                R.string.classified_label_facility_heritage_historic_residence
        );
        // Residential group. mixed_use_building becomes
        // classified/facility/residential/mixed_use_building.dat.
        ClassifiedCategory facilityResidentialHousingComplex = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RESIDENTIAL_HOUSING_COMPLEX,
                "facility/residential/housing_complex",
                R.string.classified_dictionary_facility_residential_housing_complex,
                R.string.classified_label_facility_residential_housing_complex
        );
        ClassifiedCategory facilityResidentialCondominium = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RESIDENTIAL_CONDOMINIUM,
                "facility/residential/condominium",
                R.string.classified_dictionary_facility_residential_condominium,
                R.string.classified_label_facility_residential_condominium
        );
        ClassifiedCategory facilityResidentialMixedUseBuilding = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_RESIDENTIAL_MIXED_USE_BUILDING,
                "facility/residential/mixed_use_building",
                R.string.classified_dictionary_facility_residential_mixed_use_building,
                R.string.classified_label_facility_residential_mixed_use_building
        );
        // Military group, the last three entries whose keys begin with facility/. base, garrison
        // and training_ground map to files under classified/facility/military/.
        ClassifiedCategory facilityMilitaryBase = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_MILITARY_BASE,
                "facility/military/base",
                R.string.classified_dictionary_facility_military_base,
                R.string.classified_label_facility_military_base
        );
        ClassifiedCategory facilityMilitaryGarrison = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_MILITARY_GARRISON,
                "facility/military/garrison",
                R.string.classified_dictionary_facility_military_garrison,
                R.string.classified_label_facility_military_garrison
        );
        ClassifiedCategory facilityMilitaryTrainingGround = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_FACILITY_MILITARY_TRAINING_GROUND,
                "facility/military/training_ground",
                R.string.classified_dictionary_facility_military_training_ground,
                R.string.classified_label_facility_military_training_ground
        );
        // Flat key, so the path is classified/transport_route.dat and not under
        // classified/facility/transport/.
        ClassifiedCategory transportRoute = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TRANSPORT_ROUTE,
                "transport_route",
                R.string.classified_dictionary_transport_route,
                R.string.classified_label_transport_route
        );
        // classified/organization.dat. Like the other flat keys, it needs a DictionaryKey named
        // CLASSIFIED_ORGANIZATION for buildSpec to produce a spec for it.
        ClassifiedCategory organization = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_ORGANIZATION,
                "organization",
                R.string.classified_dictionary_organization,
                R.string.classified_label_organization
        );
        ClassifiedCategory lineage = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_LINEAGE,
                "lineage",
                R.string.classified_dictionary_lineage,
                R.string.classified_label_lineage
        );
        // product and vehicle are flat keys. They are separate from
        // term/general/products_daily_goods, which resolves to
        // classified/term/general/products_daily_goods.dat.
        ClassifiedCategory product = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_PRODUCT,
                "product",
                R.string.classified_dictionary_product,
                R.string.classified_label_product
        );
        ClassifiedCategory vehicle = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_VEHICLE,
                "vehicle",
                R.string.classified_dictionary_vehicle,
                R.string.classified_label_vehicle
        );
        // Event keys use three segments: this one resolves to
        // classified/event/occasion/organized_event.dat. Observance and exam_qualification share
        // the same occasion folder.
        ClassifiedCategory eventOccasionOrganizedEvent = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_EVENT_OCCASION_ORGANIZED_EVENT,
                "event/occasion/organized_event",
                R.string.classified_dictionary_event_occasion_organized_event,
                R.string.classified_label_event_occasion_organized_event
        );
        ClassifiedCategory eventOccasionObservance = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_EVENT_OCCASION_OBSERVANCE,
                "event/occasion/observance",
                R.string.classified_dictionary_event_occasion_observance,
                R.string.classified_label_event_occasion_observance
        );
        ClassifiedCategory eventOccasionExamQualification = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_EVENT_OCCASION_EXAM_QUALIFICATION,
                "event/occasion/exam_qualification",
                R.string.classified_dictionary_event_occasion_exam_qualification,
                R.string.classified_label_event_occasion_exam_qualification
        );
        // Incident keys sit under event/incident/, in a folder next to event/occasion/.
        // social_issue_litigation is a single file name.
        ClassifiedCategory eventIncidentNaturalDisaster = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_EVENT_INCIDENT_NATURAL_DISASTER,
                "event/incident/natural_disaster",
                R.string.classified_dictionary_event_incident_natural_disaster,
                R.string.classified_label_event_incident_natural_disaster
        );
        ClassifiedCategory eventIncidentSocialIssueLitigation = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_EVENT_INCIDENT_SOCIAL_ISSUE_LITIGATION,
                "event/incident/social_issue_litigation",
                R.string.classified_dictionary_event_incident_social_issue_litigation,
                R.string.classified_label_event_incident_social_issue_litigation
        );
        // classified/event/history/conflict.dat is the only event/history/ entry in this table.
        ClassifiedCategory eventHistoryConflict = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_EVENT_HISTORY_CONFLICT,
                "event/history/conflict",
                R.string.classified_dictionary_event_history_conflict,
                R.string.classified_label_event_history_conflict
        );
        // award, agreement and initiative use flat keys, so their files are classified/award.dat,
        // classified/agreement.dat and classified/initiative.dat.
        ClassifiedCategory award = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_AWARD,
                "award",
                R.string.classified_dictionary_award,
                R.string.classified_label_award
        );
        ClassifiedCategory agreement = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_AGREEMENT,
                "agreement",
                R.string.classified_dictionary_agreement,
                R.string.classified_label_agreement
        );
        ClassifiedCategory initiative = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_INITIATIVE,
                "initiative",
                R.string.classified_dictionary_initiative,
                R.string.classified_label_initiative
        );
        // Starts the term/general/ group of five files. For example, this one resolves to
        // classified/term/general/products_daily_goods.dat.
        ClassifiedCategory termGeneralProductsDailyGoods = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_GENERAL_PRODUCTS_DAILY_GOODS,
                "term/general/products_daily_goods",
                R.string.classified_dictionary_term_general_products_daily_goods,
                R.string.classified_label_term_general_products_daily_goods
        );
        ClassifiedCategory termGeneralFoodDrinkCooking = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_GENERAL_FOOD_DRINK_COOKING,
                "term/general/food_drink_cooking",
                R.string.classified_dictionary_term_general_food_drink_cooking,
                R.string.classified_label_term_general_food_drink_cooking
        );
        ClassifiedCategory termGeneralInternetSlangCulture = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_GENERAL_INTERNET_SLANG_CULTURE,
                "term/general/internet_slang_culture",
                R.string.classified_dictionary_term_general_internet_slang_culture,
                R.string.classified_label_term_general_internet_slang_culture
        );
        // The longest general key. neologisms_trends_youth_language.dat is still one file name,
        // since the key contains no slash after general/.
        ClassifiedCategory termGeneralNeologismsTrendsYouthLanguage = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_GENERAL_NEOLOGISMS_TRENDS_YOUTH_LANGUAGE,
                "term/general/neologisms_trends_youth_language",
                R.string.classified_dictionary_term_general_neologisms_trends_youth_language,
                R.string.classified_label_term_general_neologisms_trends_youth_language
        );
        ClassifiedCategory termGeneralOtherGeneral = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_GENERAL_OTHER_GENERAL,
                "term/general/other_general",
                R.string.classified_dictionary_term_general_other_general,
                R.string.classified_label_term_general_other_general
        );
        // Starts the term/specialist/ group of ten files under classified/term/specialist/. For
        // example, this one resolves to information_communications.dat.
        ClassifiedCategory termSpecialistInformationCommunications = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_INFORMATION_COMMUNICATIONS,
                "term/specialist/information_communications",
                R.string.classified_dictionary_term_specialist_information_communications,
                R.string.classified_label_term_specialist_information_communications
        );
        ClassifiedCategory termSpecialistMathematicsPhysics = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_MATHEMATICS_PHYSICS,
                "term/specialist/mathematics_physics",
                R.string.classified_dictionary_term_specialist_mathematics_physics,
                R.string.classified_label_term_specialist_mathematics_physics
        );
        ClassifiedCategory termSpecialistChemistryLifeSciences = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_CHEMISTRY_LIFE_SCIENCES,
                "term/specialist/chemistry_life_sciences",
                R.string.classified_dictionary_term_specialist_chemistry_life_sciences,
                R.string.classified_label_term_specialist_chemistry_life_sciences
        );
        ClassifiedCategory termSpecialistEngineeringTechnology = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_ENGINEERING_TECHNOLOGY,
                "term/specialist/engineering_technology",
                R.string.classified_dictionary_term_specialist_engineering_technology,
                R.string.classified_label_term_specialist_engineering_technology
        );
        ClassifiedCategory termSpecialistEarthEnvironmentResources = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_EARTH_ENVIRONMENT_RESOURCES,
                "term/specialist/earth_environment_resources",
                R.string.classified_dictionary_term_specialist_earth_environment_resources,
                R.string.classified_label_term_specialist_earth_environment_resources
        );
        ClassifiedCategory termSpecialistEconomicsManagement = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_ECONOMICS_MANAGEMENT,
                "term/specialist/economics_management",
                R.string.classified_dictionary_term_specialist_economics_management,
                R.string.classified_label_term_specialist_economics_management
        );
        ClassifiedCategory termSpecialistLawPolitics = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_LAW_POLITICS,
                "term/specialist/law_politics",
                R.string.classified_dictionary_term_specialist_law_politics,
                R.string.classified_label_term_specialist_law_politics
        );
        ClassifiedCategory termSpecialistHumanitiesSocialSciences = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_HUMANITIES_SOCIAL_SCIENCES,
                "term/specialist/humanities_social_sciences",
                R.string.classified_dictionary_term_specialist_humanities_social_sciences,
                R.string.classified_label_term_specialist_humanities_social_sciences
        );
        ClassifiedCategory termSpecialistCultureArtsSports = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_CULTURE_ARTS_SPORTS,
                "term/specialist/culture_arts_sports",
                R.string.classified_dictionary_term_specialist_culture_arts_sports,
                R.string.classified_label_term_specialist_culture_arts_sports
        );
        ClassifiedCategory termSpecialistTransportSafetyDefense = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_TERM_SPECIALIST_TRANSPORT_SAFETY_DEFENSE,
                "term/specialist/transport_safety_defense",
                R.string.classified_dictionary_term_specialist_transport_safety_defense,
                R.string.classified_label_term_specialist_transport_safety_defense
        );
        // Work keys use an underscore after work instead of a slash, so this file is
        // classified/work_franchise.dat directly under classified/, unlike the nested term/ and
        // event/ groups.
        ClassifiedCategory workFranchise = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_FRANCHISE,
                "work_franchise",
                R.string.classified_dictionary_work_franchise,
                R.string.classified_label_work_franchise
        );
        ClassifiedCategory workManga = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_MANGA,
                "work_manga",
                R.string.classified_dictionary_work_manga,
                R.string.classified_label_work_manga
        );
        ClassifiedCategory workAnime = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_ANIME,
                "work_anime",
                R.string.classified_dictionary_work_anime,
                R.string.classified_label_work_anime
        );
        // Media-demographic keys nest three levels:
        // classified/media_demographic/audience/shonen.dat. These entries sit between work_anime
        // and work_film, so that is where they fall in categories and in any iteration over it.
        ClassifiedCategory mediaDemographicAudienceShonen = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDIA_DEMOGRAPHIC_AUDIENCE_SHONEN,
                "media_demographic/audience/shonen",
                R.string.classified_dictionary_media_demographic_audience_shonen,
                R.string.classified_label_media_demographic_audience_shonen
        );
        ClassifiedCategory mediaDemographicAudienceSeinen = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDIA_DEMOGRAPHIC_AUDIENCE_SEINEN,
                "media_demographic/audience/seinen",
                R.string.classified_dictionary_media_demographic_audience_seinen,
                R.string.classified_label_media_demographic_audience_seinen
        );
        ClassifiedCategory mediaDemographicAudienceShojo = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDIA_DEMOGRAPHIC_AUDIENCE_SHOJO,
                "media_demographic/audience/shojo",
                R.string.classified_dictionary_media_demographic_audience_shojo,
                R.string.classified_label_media_demographic_audience_shojo
        );
        ClassifiedCategory mediaDemographicAudienceJosei = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDIA_DEMOGRAPHIC_AUDIENCE_JOSEI,
                "media_demographic/audience/josei",
                R.string.classified_dictionary_media_demographic_audience_josei,
                R.string.classified_label_media_demographic_audience_josei
        );
        ClassifiedCategory mediaDemographicAudienceKids = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDIA_DEMOGRAPHIC_AUDIENCE_KIDS,
                "media_demographic/audience/kids",
                R.string.classified_dictionary_media_demographic_audience_kids,
                R.string.classified_label_media_demographic_audience_kids
        );
        // The unspecified audience gets its own file,
        // classified/media_demographic/audience/unspecified.dat, separate from the five named
        // audiences above.
        ClassifiedCategory mediaDemographicAudienceUnspecified = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDIA_DEMOGRAPHIC_AUDIENCE_UNSPECIFIED,
                "media_demographic/audience/unspecified",
                R.string.classified_dictionary_media_demographic_audience_unspecified,
                R.string.classified_label_media_demographic_audience_unspecified
        );
        // Resumes the flat work_ keys after the media-demographic entries. This one resolves to
        // classified/work_film.dat.
        ClassifiedCategory workFilm = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_FILM,
                "work_film",
                R.string.classified_dictionary_work_film,
                R.string.classified_label_work_film
        );
        ClassifiedCategory workProgram = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_PROGRAM,
                "work_program",
                R.string.classified_dictionary_work_program,
                R.string.classified_label_work_program
        );
        ClassifiedCategory workBook = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_BOOK,
                "work_book",
                R.string.classified_dictionary_work_book,
                R.string.classified_label_work_book
        );
        ClassifiedCategory workGame = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_GAME,
                "work_game",
                R.string.classified_dictionary_work_game,
                R.string.classified_label_work_game
        );
        ClassifiedCategory workMusic = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_MUSIC,
                "work_music",
                R.string.classified_dictionary_work_music,
                R.string.classified_label_work_music
        );
        ClassifiedCategory workStage = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_STAGE,
                "work_stage",
                R.string.classified_dictionary_work_stage,
                R.string.classified_label_work_stage
        );
        ClassifiedCategory workPeriodical = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_PERIODICAL,
                "work_periodical",
                R.string.classified_dictionary_work_periodical,
                R.string.classified_label_work_periodical
        );
        // classified/work_other.dat, the last of the work_ entries.
        ClassifiedCategory workOther = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_WORK_OTHER,
                "work_other",
                R.string.classified_dictionary_work_other,
                R.string.classified_label_work_other
        );
        // kampo and medical are flat keys, classified/kampo.dat and classified/medical.dat, and
        // are the last two entries in the array below.
        ClassifiedCategory kampo = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_KAMPO,
                "kampo",
                R.string.classified_dictionary_kampo,
                R.string.classified_label_kampo
        );
        // Last entry created. medical also closes the array, so findCategory reaches it only after
        // scanning every other entry.
        ClassifiedCategory medical = new ClassifiedCategory(
                DictionaryCategory.CLASSIFIED_MEDICAL,
                "medical",
                R.string.classified_dictionary_medical,
                R.string.classified_label_medical
        );

        // The array order becomes the list order that findCategory scans. Any local built above
        // but left out of this array is never registered, so findCategory would return null for
        // its category, and buildSpec would then fail on that key.
        categories = ArrayUtils.asList(new ClassifiedCategory[]{
                personSurnameOriginUnconfirmed,
                personSurnameOriginJapanese,
                personSurnameOriginForeign,
                personGivenNameOriginUnconfirmed,
                personGivenNameOriginJapanese,
                personGivenNameOriginForeign,
                personPersonalNameOriginUnconfirmed,
                personPersonalNameOriginJapanese,
                personPersonalNameOriginForeign,
                personActor,
                personVoiceActor,
                personMusician,
                personIdol,
                personComedian,
                personBroadcaster,
                personOnlineCreator,
                personSports,
                personCompetitiveGames,
                personWriter,
                personMangaIllustration,
                personFilmGameCreator,
                personArtDesign,
                personPerformingArts,
                personScienceEducation,
                personThought,
                personPoliticsPublic,
                personBusiness,
                personRoyaltyNobility,
                personOtherIdentified,
                character,
                mythologicalFigure,
                place,
                address,
                station,
                facilityReligiousShrine,
                facilityReligiousTemple,
                facilityReligiousChurch,
                facilityReligiousMonastery,
                facilityEducationSchool,
                facilityEducationPreschool,
                facilityEducationUniversity,
                facilityEducationResearch,
                facilityHealthcareHospital,
                facilityHealthcareClinic,
                facilityHealthcareCare,
                facilityPublicGovernment,
                facilityPublicPoliceFire,
                facilityPublicJudicial,
                facilityPublicPostal,
                facilityCulturalMuseum,
                facilityCulturalArtMuseum,
                facilityCulturalLibrary,
                facilityCulturalMemorial,
                facilityEntertainmentTheater,
                facilityEntertainmentCinema,
                facilityEntertainmentLiveVenue,
                facilityEntertainmentAmusement,
                facilitySportsStadium,
                facilitySportsGymnasium,
                facilitySportsGolf,
                facilitySportsSki,
                facilitySportsAquatic,
                facilityCommercialShopping,
                facilityCommercialRestaurant,
                facilityCommercialMarket,
                facilityHospitalityHotel,
                facilityHospitalityInn,
                facilityHospitalityHotSpring,
                facilityTransportAirport,
                facilityTransportHarbor,
                facilityTransportRailwayFacility,
                facilityTransportRoadFacility,
                facilityTransportParking,
                facilityInfrastructureBridge,
                facilityInfrastructureTunnel,
                facilityInfrastructureDam,
                facilityInfrastructureWaterControl,
                facilityIndustrialFactory,
                facilityIndustrialPower,
                facilityIndustrialLogistics,
                facilityIndustrialCommunications,
                facilityRecreationParkGarden,
                facilityRecreationZooAquarium,
                facilityRecreationOutdoorNature,
                facilityHeritageCastle,
                facilityHeritageArchaeologicalSite,
                facilityHeritageHistoricResidence,
                facilityResidentialHousingComplex,
                facilityResidentialCondominium,
                facilityResidentialMixedUseBuilding,
                facilityMilitaryBase,
                facilityMilitaryGarrison,
                facilityMilitaryTrainingGround,
                transportRoute,
                organization,
                lineage,
                product,
                vehicle,
                eventOccasionOrganizedEvent,
                eventOccasionObservance,
                eventOccasionExamQualification,
                eventIncidentNaturalDisaster,
                eventIncidentSocialIssueLitigation,
                eventHistoryConflict,
                award,
                agreement,
                initiative,
                termGeneralProductsDailyGoods,
                termGeneralFoodDrinkCooking,
                termGeneralInternetSlangCulture,
                termGeneralNeologismsTrendsYouthLanguage,
                termGeneralOtherGeneral,
                termSpecialistInformationCommunications,
                termSpecialistMathematicsPhysics,
                termSpecialistChemistryLifeSciences,
                termSpecialistEngineeringTechnology,
                termSpecialistEarthEnvironmentResources,
                termSpecialistEconomicsManagement,
                termSpecialistLawPolitics,
                termSpecialistHumanitiesSocialSciences,
                termSpecialistCultureArtsSports,
                termSpecialistTransportSafetyDefense,
                workFranchise,
                workManga,
                workAnime,
                mediaDemographicAudienceShonen,
                mediaDemographicAudienceSeinen,
                mediaDemographicAudienceShojo,
                mediaDemographicAudienceJosei,
                mediaDemographicAudienceKids,
                mediaDemographicAudienceUnspecified,
                workFilm,
                workProgram,
                workBook,
                workGame,
                workMusic,
                workStage,
                workPeriodical,
                workOther,
                kampo,
                medical
        });

        // Alias for categories, which has just been assigned; Java allows reading a static final
        // field once it has been set in the same initializer.
        List source = categories;
        // The capacity argument only presizes the backing array. ArrayList grows as needed, so a
        // wrong size would change allocation only, never contents.
        ArrayList target = new ArrayList(IterableUtils.collectionSizeOrDefault(source, 10));
        // Copies only the category field of each entry, keeping list order, so target holds the
        // DictionaryCategory constants in registration order.
        for (Object obj : source) {
            // Cast required because source is a raw List.
            ClassifiedCategory category = (ClassifiedCategory) obj;
            target.add(category.category);
        }

        // Assigned last in this block. Java requires both static finals to be assigned exactly
        // once here, and this one depends on categories already being filled.
        categoryKeys = CollectionUtils.toSet(target);
    }

    /**
     * One file spec per DictionaryKey, in key order: the core connection files, a word (TANGO),
     * reading (YOMI) and TOKEN file for each built-in dictionary, the English files, and one file
     * per classified category.
     */
    public static final List specs;

    static {
        // Collected locally and published to specs only after every key has been processed, so no
        // reader sees a partly filled list.
        ArrayList<DictionaryFileSpec> built = new ArrayList<>();
        // values() returns constants in declaration order. Index i of the list therefore holds the
        // spec of the key whose ordinal is i, which is the invariant specOf relies on. An
        // exception from buildSpec here fails class initialization with
        // ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
        for (DictionaryKey key : DictionaryKey.values()) {
            // Exactly one spec is added per key, which keeps list size equal to the number of
            // DictionaryKey constants.
            built.add(buildSpec(key));
        }
        // Published as the raw List field, so readers cast each element to DictionaryFileSpec.
        specs = built;
    }

    /**
     * Works out a key's file purely from its constant name, trying each case in a fixed order:
     * first the three named core keys, then an ENGLISH_ prefix, then a _TANGO, _YOMI or _TOKEN
     * suffix, and last a name equal to a classified DictionaryCategory. Each key is routed by the
     * first case that matches.
     */
    private static DictionaryFileSpec buildSpec(DictionaryKey key) {
        // The enum constant name drives every branch after the switch, so renaming a DictionaryKey
        // constant changes its category, role and file path.
        String name = key.name();
        // Only these three keys get hard-coded paths. Every other key reaches default and is
        // decoded from its name.
        switch (key) {
            case CONNECTION_ID:
                // The file type is CONNECTION_IDS and the int argument is 0, as it is everywhere
                // except the classified branch. The two flags are true and false, the same pair
                // the other two core keys use.
                return new DictionaryFileSpec(key, DictionaryCategory.CORE, DictionaryRole.CONNECTION_ID, "connection/connectionId.dat", DictionaryFileType.CONNECTION_IDS, 0, true, false);
            case POS_TABLE:
                // Same core flags as the line above, with a fixed path under connection/ and the
                // POS_TABLE type.
                return new DictionaryFileSpec(key, DictionaryCategory.CORE, DictionaryRole.POS_TABLE, "connection/pos_table.dat", DictionaryFileType.POS_TABLE, 0, true, false);
            case ID_DEF:
                // Unlike the .dat files, this is the id.def text file, read as ID_DEF_TEXT, and it
                // sits in the same connection/ folder.
                return new DictionaryFileSpec(key, DictionaryCategory.CORE, DictionaryRole.ID_DEF, "connection/id.def", DictionaryFileType.ID_DEF_TEXT, 0, true, false);
            default:
                // Leaving the switch hands the key to the name-based checks below.
                break;
        }
        // Checked before the suffix loop, so a hypothetical ENGLISH_ key ending in _TOKEN would
        // still be routed here. For example, a key named ENGLISH_ABC would give the path
        // english/abc.dat.
        if (name.startsWith("ENGLISH_")) {
            // DictionaryRole.valueOf(name) and DictionaryFileType.valueOf(name) need constants
            // spelled exactly like the key; otherwise valueOf throws IllegalArgumentException and
            // class initialization fails. Locale.ROOT keeps lowercasing independent of the device
            // locale.
            return new DictionaryFileSpec(key, DictionaryCategory.ENGLISH, DictionaryRole.valueOf(name),
                    "english/" + name.substring("ENGLISH_".length()).toLowerCase(java.util.Locale.ROOT) + ".dat",
                    DictionaryFileType.valueOf(name), 0, false, false);
        }
        // The roles are tried in the order TANGO, YOMI, TOKEN, and the first suffix that matches
        // wins. A classified category whose name ended in one of these suffixes would be routed
        // here instead of to the classified branch.
        for (DictionaryRole role : new DictionaryRole[]{DictionaryRole.TANGO, DictionaryRole.YOMI, DictionaryRole.TOKEN}) {
            // The suffix includes the underscore, so only a whole trailing word matches.
            String suffix = "_" + role.name();
            // An exact end-of-name check. For example, SYSTEM_YOMI matches _YOMI but not _TOKEN.
            if (name.endsWith(suffix)) {
                // Strips the suffix to get the category name. For SYSTEM_YOMI, the length is 11
                // and the suffix length is 5, so substring(0, 6) gives SYSTEM. The remaining
                // prefix must be a DictionaryCategory constant, or valueOf throws.
                DictionaryCategory category = DictionaryCategory.valueOf(name.substring(0, name.length() - suffix.length()));
                // Maps each role to a file type: TANGO gives LOUDS, YOMI gives LOUDS_WITH_TERM_ID,
                // and TOKEN gives TOKEN_ARRAY.
                DictionaryFileType type = role == DictionaryRole.TANGO ? DictionaryFileType.LOUDS
                        : role == DictionaryRole.YOMI ? DictionaryFileType.LOUDS_WITH_TERM_ID : DictionaryFileType.TOKEN_ARRAY;
                // The path is the lowercased category, then the lowercased role, then .dat;
                // SYSTEM_YOMI becomes system/yomi.dat. The first flag is true only when the
                // category is SYSTEM, and the second flag is true for every key on this branch.
                return new DictionaryFileSpec(key, category, role,
                        category.name().toLowerCase(java.util.Locale.ROOT) + "/" + role.name().toLowerCase(java.util.Locale.ROOT) + ".dat",
                        type, 0, category == DictionaryCategory.SYSTEM, true);
            }
        }
        // A classified category has a single token file.
        DictionaryCategory category = DictionaryCategory.valueOf(name);
        // The remaining key name must also be a DictionaryCategory constant, or valueOf throws
        // IllegalArgumentException. That category must have an entry in categories, because
        // classified.key is read on the next line without a null check.
        ClassifiedCategory classified = findCategory(category);
        // The path comes from the registry key, not the enum name, so
        // CLASSIFIED_FACILITY_RELIGIOUS_SHRINE maps to classified/facility/religious/shrine.dat.
        // This is the only branch that passes a nonzero resource id, the entry's
        // dictionaryNameRes, in place of 0.
        return new DictionaryFileSpec(key, category, DictionaryRole.TOKEN, "classified/" + classified.key + ".dat",
                DictionaryFileType.TOKEN_ARRAY, classified.dictionaryNameRes, false, false);
    }

    /**
     * Constant-time lookup by ordinal, which is valid only because specs was filled in values()
     * order with one spec per key. A null key throws NullPointerException from key.ordinal().
     */
    public static DictionaryFileSpec specOf(DictionaryKey key) {
        // Cast needed because specs is a raw List.
        return (DictionaryFileSpec) specs.get(key.ordinal());
    }

    /** The specs of a category's files, in key order. */
    public static ArrayList<DictionaryFileSpec> specsFor(DictionaryCategory category) {
        // Builds and returns a new list on each call, so callers may change it without affecting
        // specs. The list is empty if no spec has that category.
        ArrayList<DictionaryFileSpec> result = new ArrayList<>();
        // Scans every spec, so the cost grows with the number of DictionaryKey constants.
        for (Object spec : specs) {
            // Compares with == on enum constants. A classified category yields its single token
            // spec, while SYSTEM yields all three of its role files.
            if (((DictionaryFileSpec) spec).category == category) result.add((DictionaryFileSpec) spec);
        }
        // Never returns null.
        return result;
    }
}
