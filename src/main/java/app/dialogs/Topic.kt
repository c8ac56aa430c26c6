/*
 * Lists the vocabulary topics as enum constants, each built from a Spanish title, an audio key and
 * one pipe-separated string of translated names. When a constant is created, its string is split
 * once into a list, and each per-language function reads a fixed position of that list. The
 * Spanish name comes from title instead. The positions follow the language codes of VocabWord's
 * setters, from setAr through setCnt, with setEs left out. Inserting a field in the middle of one
 * string would therefore shift every later language of that topic by one.
 */
package app.dialogs

/**
 * A vocabulary topic. The constant's name is the key the screens pass around ("Topic" extra,
 * AppUtils file names); title is the topic's Spanish name (header text, grid image
 * vocab/<title>.png) and subtitle the key of its audio (audio/<subtitle>.mp3).
 * localized holds the name in the user languages, in the order of the functions below.
 */
enum class Topic(val title: String, val subtitle: String, localized: String) {
    /**
     * Worked split: this string yields 29 fields, so japaneseName() returns index 13, "アルファベット",
     * and traditionalChineseName() returns index 28, "字母表". By the naming rules above, the grid
     * picture is vocab/Alfabeto.png and the sound is audio/alphabet.mp3.
     */
    Alphabet("Alfabeto", "alphabet",
        "الأبجدية|বর্ণমালা|Abeceda|Alfabet|Alphabet|Aakkoset|Alphabet|Αλφάβητο|אלפבית|वर्णमाला|Ábécé|Alfabet|Alfabeto|アルファベット|알파벳|Abjad|Alfabet|Alfabet|Alfabet|Alfabeto|Alfabet|Алфавит|Alfabet|ตัวอักษร|Alfabe|Алфавіт|Bảng chữ cái|字母表|字母表"),
    /**
     * Titles keep their spaces and accents, so the picture for this topic is vocab/Parque de
     * atracciones.png, spelled exactly that way, spaces included.
     */
    AmusementPark("Parque de atracciones", "amusement_park",
        "مدينة الملاهي|বিনোদন পার্ক|Zábavní park|Forlystelsespark|Freizeitpark|Huvipuisto|Parc d'attractions|Λούνα παρκ|פארק שעשועים|मनोरंजन पार्क|Vidámpark|Taman hiburan|Parco divertimenti|遊園地|놀이공원|Taman tema|Fornøyelsespark|Pretpark|Wesołe miasteczko|Parque de diversões|Parc de distracții|Парк развлечений|Nöjesfält|สวนสนุก|Lunapark|Парк розваг|Công viên giải trí|游乐园|遊樂園"),
    /**
     * The Arabic and Hebrew names are right-to-left text, and an editor may draw this line in a
     * different visual order. split still reads the characters in stored order, so index 0 stays
     * Arabic and index 8 stays Hebrew ("מצרים העתיקה").
     */
    AncientEgypt("Antiguo Egipto", "ancient_egypt",
        "مصر القديمة|প্রাচীন মিশর|Starověký Egypt|Det gamle Egypten|Altes Ägypten|Muinainen Egypti|Égypte antique|Αρχαία Αίγυπτος|מצרים העתיקה|प्राचीन मिस्र|Ókori Egyiptom|Mesir Kuno|Antico Egitto|古代エジプト|고대 이집트|Mesir Purba|Det gamle Egypt|Het oude Egypte|Starożytny Egipt|Antigo Egito|Egiptul Antic|Древний Египет|Forntida Egypten|อียิปต์โบราณ|Antik Mısır|Стародавній Єгипет|Ai Cập cổ đại|古埃及|古埃及"),
    /**
     * Here the subtitle is the snake_case form of the constant name, and the sound looked up is
     * audio/ancient_greece.mp3.
     */
    AncientGreece("Antigua Grecia", "ancient_greece",
        "اليونان القديمة|প্রাচীন গ্রিস|Starověké Řecko|Det antikke Grækenland|Antikes Griechenland|Antiikin Kreikka|Grèce antique|Αρχαία Ελλάδα|יוון העתיקה|प्राचीन यूनान|Ókori Görögország|Yunani Kuno|Antica Grecia|古代ギリシャ|고대 그리스|Yunani Purba|Antikkens Hellas|Het oude Griekenland|Starożytna Grecja|Grécia Antiga|Grecia Antică|Древняя Греция|Antikens Grekland|กรีกโบราณ|Antik Yunan|Стародавня Греція|Hy Lạp cổ đại|古希腊|古希臘"),
    /**
     * valueOf("Animals") finds this constant by its exact, case-sensitive name. A key of
     * "animals", which is the subtitle, would make valueOf throw IllegalArgumentException.
     */
    Animals("Animales", "animals",
        "الحيوانات|প্রাণী|Zvířata|Dyr|Tiere|Eläimet|Animaux|Ζώα|בעלי חיים|जानवर|Állatok|Hewan|Animali|動物|동물|Haiwan|Dyr|Dieren|Zwierzęta|Animais|Animale|Животные|Djur|สัตว์|Hayvanlar|Тварини|Động vật|动物|動物"),
    /**
     * Danish (index 3) and Norwegian (index 16) hold the identical word "Husholdningsapparater".
     * Each function reads only its own position, so identical entries need no special handling.
     */
    Appliances("Electrodomésticos", "appliances",
        "الأجهزة المنزلية|গৃহস্থালি যন্ত্রপাতি|Spotřebiče|Husholdningsapparater|Haushaltsgeräte|Kodinkoneet|Électroménager|Οικιακές συσκευές|מכשירי חשמל|घरेलू उपकरण|Háztartási gépek|Peralatan rumah tangga|Elettrodomestici|家電製品|가전제품|Peralatan elektrik|Husholdningsapparater|Huishoudelijke apparaten|Sprzęt AGD|Eletrodomésticos|Electrocasnice|Бытовая техника|Hushållsapparater|เครื่องใช้ไฟฟ้า|Ev aletleri|Побутова техніка|Đồ gia dụng|家用电器|家用電器"),
    /**
     * Both Chinese positions (27 and 28) hold 浴室 here. Each function still reads its own index, so
     * a repeated entry must stay in place rather than be merged.
     */
    Bathroom("Baño", "bathroom",
        "الحمام|স্নানঘর|Koupelna|Badeværelse|Badezimmer|Kylpyhuone|Salle de bain|Μπάνιο|חדר אמבטיה|स्नानघर|Fürdőszoba|Kamar mandi|Bagno|浴室|욕실|Bilik mandi|Bad|Badkamer|Łazienka|Banheiro|Baie|Ванная|Badrum|ห้องน้ำ|Banyo|Ванна кімната|Phòng tắm|浴室|浴室"),
    /**
     * spanishName() returns the title "Partes del cuerpo" and not a field of this string, which is
     * why the string has no Spanish position.
     */
    BodyParts("Partes del cuerpo", "body_parts",
        "أجزاء الجسم|শরীরের অঙ্গ|Části těla|Kropsdele|Körperteile|Kehonosat|Parties du corps|Μέρη του σώματος|חלקי הגוף|शरीर के अंग|Testrészek|Bagian tubuh|Parti del corpo|体の部位|신체 부위|Anggota badan|Kroppsdeler|Lichaamsdelen|Części ciała|Partes do corpo|Părțile corpului|Части тела|Kroppsdelar|ส่วนต่างๆ ของร่างกาย|Vücudun bölümleri|Частини тіла|Bộ phận cơ thể|身体部位|身體部位"),
    /**
     * Several positions repeat "Camping". split keeps every occurrence as its own field, so the
     * count of fields is unchanged.
     */
    Camping("Acampada", "camping",
        "التخييم|ক্যাম্পিং|Kempování|Camping|Camping|Telttailu|Camping|Κάμπινγκ|קמפינג|कैंपिंग|Kempingezés|Berkemah|Campeggio|キャンプ|캠핑|Perkhemahan|Camping|Kamperen|Biwakowanie|Acampamento|Camping|Кемпинг|Camping|การตั้งแคมป์|Kamp|Кемпінг|Cắm trại|露营|露營"),
    /**
     * "Chambre d'enfant" contains an apostrophe, which needs no escaping inside a Kotlin
     * double-quoted string. It does not affect the split either, since only '|' separates fields.
     */
    ChildrenBedroom("Dormitorio infantil", "children_bedroom",
        "غرفة نوم الأطفال|শিশুদের শোবার ঘর|Dětský pokoj|Børneværelse|Kinderzimmer|Lastenhuone|Chambre d'enfant|Παιδικό δωμάτιο|חדר ילדים|बच्चों का शयनकक्ष|Gyerekszoba|Kamar tidur anak|Cameretta dei bambini|子供部屋|아이 방|Bilik tidur kanak-kanak|Barnerom|Kinderkamer|Pokój dziecięcy|Quarto das crianças|Camera copiilor|Детская комната|Barnrum|ห้องนอนเด็ก|Çocuk odası|Дитяча кімната|Phòng ngủ trẻ em|儿童卧室|兒童臥室"),
    /**
     * The title "Navidad" is also what spanishName() returns, so the header and the Spanish label
     * come from one value and cannot differ.
     */
    Christmas("Navidad", "christmas",
        "عيد الميلاد|বড়দিন|Vánoce|Jul|Weihnachten|Joulu|Noël|Χριστούγεννα|חג המולד|क्रिसमस|Karácsony|Natal|Natale|クリスマス|크리스마스|Krismas|Jul|Kerstmis|Boże Narodzenie|Natal|Crăciun|Рождество|Jul|คริสต์มาส|Noel|Різдво|Giáng sinh|圣诞节|聖誕節"),
    /**
     * A name containing a literal '|' would be cut in two and push every later language one
     * position along. Translations therefore cannot use that character.
     */
    CleaningSupplies("Artículos de limpieza", "cleaning_supplies",
        "أدوات التنظيف|পরিষ্কারের সামগ্রী|Úklidové potřeby|Rengøringsartikler|Putzutensilien|Siivousvälineet|Articles de ménage|Είδη καθαρισμού|חומרי ניקוי|सफाई का सामान|Tisztítószerek|Perlengkapan kebersihan|Prodotti per la pulizia|掃除用品|청소용품|Peralatan pembersihan|Rengjøringsutstyr|Schoonmaakspullen|Artykuły do sprzątania|Produtos de limpeza|Produse de curățenie|Принадлежности для уборки|Städartiklar|อุปกรณ์ทำความสะอาด|Temizlik malzemeleri|Засоби для прибирання|Dụng cụ dọn dẹp|清洁用品|清潔用品"),
    /**
     * Indonesian (11) and Malay (15) both read "Pakaian dan aksesori". They are still separate
     * positions, read by indonesianName() and malayName().
     */
    ClothesAndAccessories("Ropa y accesorios", "clothes_and_accessories",
        "الملابس والإكسسوارات|পোশাক ও আনুষঙ্গিক|Oblečení a doplňky|Tøj og tilbehør|Kleidung und Accessoires|Vaatteet ja asusteet|Vêtements et accessoires|Ρούχα και αξεσουάρ|בגדים ואביזרים|कपड़े और सहायक सामान|Ruhák és kiegészítők|Pakaian dan aksesori|Abbigliamento e accessori|服とアクセサリー|옷과 액세서리|Pakaian dan aksesori|Klær og tilbehør|Kleding en accessoires|Ubrania i dodatki|Roupas e acessórios|Haine și accesorii|Одежда и аксессуары|Kläder och accessoarer|เสื้อผ้าและเครื่องประดับ|Giysiler ve aksesuarlar|Одяг та аксесуари|Quần áo và phụ kiện|服装和配饰|服裝和配飾"),
    /**
     * Grammar topics such as this one take the same three arguments as the picture topics, and
     * nothing in the enum tells the two kinds apart.
     */
    CollectiveNouns("Sustantivos colectivos", "collective_nouns",
        "أسماء الجمع|সমষ্টিবাচক বিশেষ্য|Hromadná podstatná jména|Kollektive navneord|Sammelnamen|Kollektiivisanat|Noms collectifs|Περιληπτικά ουσιαστικά|שמות עצם קיבוציים|समूहवाचक संज्ञा|Gyűjtőnevek|Kata benda kolektif|Nomi collettivi|集合名詞|집합 명사|Kata nama kolektif|Kollektive substantiver|Verzamelnamen|Rzeczowniki zbiorowe|Substantivos coletivos|Substantive colective|Собирательные существительные|Kollektiva substantiv|สมุหนาม|Topluluk isimleri|Збірні іменники|Danh từ tập hợp|集合名词|集合名詞"),
    /**
     * An entry can be a single character, like the Japanese 色 at index 13. Length is never
     * checked; only the position matters.
     */
    Colors("Colores", "colors",
        "الألوان|রং|Barvy|Farver|Farben|Värit|Couleurs|Χρώματα|צבעים|रंग|Színek|Warna|Colori|色|색깔|Warna|Farger|Kleuren|Kolory|Cores|Culori|Цвета|Färger|สี|Renkler|Кольори|Màu sắc|颜色|顏色"),
    /**
     * The Dutch entry at index 17, "Samengestelde zelfstandige naamwoorden", contains spaces.
     * Spaces never split a name, because the separator is '|' alone.
     */
    CompoundNouns("Sustantivos compuestos", "compound_nouns",
        "الأسماء المركبة|যৌগিক বিশেষ্য|Složená podstatná jména|Sammensatte navneord|Zusammengesetzte Substantive|Yhdyssanat|Noms composés|Σύνθετα ουσιαστικά|שמות עצם מורכבים|यौगिक संज्ञा|Összetett főnevek|Kata benda majemuk|Nomi composti|複合名詞|합성 명사|Kata nama majmuk|Sammensatte substantiver|Samengestelde zelfstandige naamwoorden|Rzeczowniki złożone|Substantivos compostos|Substantive compuse|Сложные существительные|Sammansatta substantiv|คำนามประสม|Birleşik isimler|Складні іменники|Danh từ ghép|复合名词|複合名詞"),
    /**
     * Simplified and traditional Chinese differ here (工程机械 and 工程機械). This is why they keep two
     * positions, even where some topics repeat the same text in both.
     */
    ConstructionMachinery("Maquinaria de construcción", "construction_machinery",
        "آلات البناء|নির্মাণ যন্ত্রপাতি|Stavební stroje|Entreprenørmaskiner|Baumaschinen|Rakennuskoneet|Engins de chantier|Μηχανήματα έργων|מכונות בנייה|निर्माण मशीनें|Építőipari gépek|Alat berat|Macchine edili|建設機械|건설 기계|Jentera pembinaan|Anleggsmaskiner|Bouwmachines|Maszyny budowlane|Máquinas de construção|Utilaje de construcții|Строительная техника|Byggmaskiner|เครื่องจักรก่อสร้าง|İş makineleri|Будівельна техніка|Máy móc xây dựng|工程机械|工程機械"),
    /**
     * The constant name is the key used for the "Topic" extra and the AppUtils file names.
     * Renaming a constant therefore changes those keys even when its title and subtitle stay the
     * same.
     */
    Containers("Recipientes", "containers",
        "الأوعية|পাত্র|Nádoby|Beholdere|Behälter|Astiat|Récipients|Δοχεία|מכלים|पात्र|Tárolóedények|Wadah|Contenitori|容器|용기|Bekas|Beholdere|Verpakkingen|Pojemniki|Recipientes|Recipiente|Ёмкости|Behållare|ภาชนะ|Kaplar|Ємності|Đồ đựng|容器|容器"),
    /**
     * The constant name and subtitle are plural while the title "Rutina diaria" is singular. The
     * three are independent strings, so editing one never changes the others.
     */
    DailyRoutines("Rutina diaria", "daily_routines",
        "الروتين اليومي|দৈনন্দিন রুটিন|Denní režim|Daglige rutiner|Tagesablauf|Päivittäiset rutiinit|Routines quotidiennes|Καθημερινή ρουτίνα|שגרה יומית|दैनिक दिनचर्या|Napi rutin|Rutinitas harian|Routine quotidiane|日課|일과|Rutin harian|Daglige rutiner|Dagelijkse routines|Codzienne czynności|Rotinas diárias|Rutina zilnică|Распорядок дня|Dagliga rutiner|กิจวัตรประจำวัน|Günlük rutinler|Розпорядок дня|Thói quen hằng ngày|日常作息|日常作息"),
    /**
     * Index 27 and index 28 both hold 星期. simplifiedChineseName() and traditionalChineseName()
     * return the same text for this topic.
     */
    DaysOfWeek("Días de la semana", "days_of_week",
        "أيام الأسبوع|সপ্তাহের দিন|Dny v týdnu|Ugedage|Wochentage|Viikonpäivät|Jours de la semaine|Ημέρες της εβδομάδας|ימי השבוע|सप्ताह के दिन|A hét napjai|Hari dalam seminggu|Giorni della settimana|曜日|요일|Hari dalam seminggu|Ukedager|Dagen van de week|Dni tygodnia|Dias da semana|Zilele săptămânii|Дни недели|Veckodagar|วันในสัปดาห์|Haftanın günleri|Дні тижня|Các ngày trong tuần|星期|星期"),
    Drinks("Bebidas", "drinks",
        "المشروبات|পানীয়|Nápoje|Drikkevarer|Getränke|Juomat|Boissons|Ποτά|משקאות|पेय पदार्थ|Italok|Minuman|Bevande|飲み物|음료|Minuman|Drikke|Dranken|Napoje|Bebidas|Băuturi|Напитки|Drycker|เครื่องดื่ม|İçecekler|Напої|Đồ uống|饮料|飲料"),
    /**
     * Constants are declared in alphabetical order of their names, and values() and ordinal follow
     * declaration order. Inserting a topic here shifts the ordinal of every later constant.
     */
    Easter("Pascua", "easter",
        "عيد الفصح|ইস্টার|Velikonoce|Påske|Ostern|Pääsiäinen|Pâques|Πάσχα|פסחא|ईस्टर|Húsvét|Paskah|Pasqua|イースター|부활절|Hari Paska|Påske|Pasen|Wielkanoc|Páscoa|Paște|Пасха|Påsk|อีสเตอร์|Paskalya|Великдень|Lễ Phục sinh|复活节|復活節"),
    Emotions("Emociones", "emotions",
        "المشاعر|আবেগ|Emoce|Følelser|Gefühle|Tunteet|Émotions|Συναισθήματα|רגשות|भावनाएँ|Érzelmek|Emosi|Emozioni|感情|감정|Emosi|Følelser|Emoties|Emocje|Emoções|Emoții|Эмоции|Känslor|อารมณ์|Duygular|Емоції|Cảm xúc|情绪|情緒"),
    FairyTales("Cuentos de hadas", "fairy_tales",
        "الحكايات الخيالية|রূপকথা|Pohádky|Eventyr|Märchen|Sadut|Contes de fées|Παραμύθια|אגדות|परीकथाएँ|Mesék|Dongeng|Fiabe|おとぎ話|동화|Cerita dongeng|Eventyr|Sprookjes|Baśnie|Contos de fadas|Basme|Сказки|Sagor|เทพนิยาย|Masallar|Казки|Truyện cổ tích|童话|童話"),
    /**
     * Danish, German, Norwegian, Dutch and Romanian (indices 3, 4, 16, 17, 20) all hold "Familie".
     * As elsewhere, each repeat is still its own field.
     */
    Family("Familia", "family",
        "العائلة|পরিবার|Rodina|Familie|Familie|Perhe|Famille|Οικογένεια|משפחה|परिवार|Család|Keluarga|Famiglia|家族|가족|Keluarga|Familie|Familie|Rodzina|Família|Familie|Семья|Familj|ครอบครัว|Aile|Сім'я|Gia đình|家庭|家庭"),
    Firefighting("Bomberos", "firefighting",
        "مكافحة الحرائق|অগ্নিনির্বাপণ|Hasiči|Brandvæsen|Feuerwehr|Palokunta|Pompiers|Πυρόσβεση|כיבוי אש|अग्निशमन|Tűzoltóság|Pemadam kebakaran|Vigili del fuoco|消防|소방|Pemadam kebakaran|Brannvesen|Brandweer|Straż pożarna|Bombeiros|Pompieri|Пожарная охрана|Brandkår|การดับเพลิง|İtfaiye|Пожежна охорона|Cứu hỏa|消防|消防"),
    Flags("Banderas", "flags",
        "الأعلام|পতাকা|Vlajky|Flag|Flaggen|Liput|Drapeaux|Σημαίες|דגלים|झंडे|Zászlók|Bendera|Bandiere|国旗|국기|Bendera|Flagg|Vlaggen|Flagi|Bandeiras|Steaguri|Флаги|Flaggor|ธงชาติ|Bayraklar|Прапори|Quốc kỳ|国旗|國旗"),
    /**
     * The last two fields are both 花卉. Removing one as a duplicate would leave only 28 fields, and
     * traditionalChineseName() would then throw IndexOutOfBoundsException.
     */
    Flowers("Flores", "flowers",
        "الزهور|ফুল|Květiny|Blomster|Blumen|Kukat|Fleurs|Λουλούδια|פרחים|फूल|Virágok|Bunga|Fiori|花|꽃|Bunga|Blomster|Bloemen|Kwiaty|Flores|Flori|Цветы|Blommor|ดอกไม้|Çiçekler|Квіти|Hoa|花卉|花卉"),
    Food("Comida", "food",
        "الطعام|খাবার|Jídlo|Mad|Essen|Ruoka|Nourriture|Φαγητό|אוכל|भोजन|Ételek|Makanan|Cibo|食べ物|음식|Makanan|Mat|Eten|Jedzenie|Comida|Mâncare|Еда|Mat|อาหาร|Yiyecekler|Їжа|Thức ăn|食物|食物"),
    /**
     * A hyphenated name such as "Buah-buahan" at index 11 is a single field, because split looks
     * only for '|'.
     */
    Fruits("Frutas", "fruits",
        "الفواكه|ফল|Ovoce|Frugt|Obst|Hedelmät|Fruits|Φρούτα|פירות|फल|Gyümölcsök|Buah-buahan|Frutta|果物|과일|Buah-buahan|Frukt|Fruit|Owoce|Frutas|Fructe|Фрукты|Frukt|ผลไม้|Meyveler|Фрукти|Trái cây|水果|水果"),
    Gardening("Jardinería", "gardening",
        "البستنة|বাগান করা|Zahradničení|Havearbejde|Gartenarbeit|Puutarhanhoito|Jardinage|Κηπουρική|גינון|बागवानी|Kertészkedés|Berkebun|Giardinaggio|ガーデニング|원예|Berkebun|Hagearbeid|Tuinieren|Ogrodnictwo|Jardinagem|Grădinărit|Садоводство|Trädgårdsarbete|การทำสวน|Bahçıvanlık|Садівництво|Làm vườn|园艺|園藝"),
    Graduation("Graduación", "graduation",
        "التخرج|সমাবর্তন|Promoce|Dimission|Abschlussfeier|Valmistujaiset|Remise des diplômes|Αποφοίτηση|סיום לימודים|दीक्षांत समारोह|Diplomaosztó|Wisuda|Cerimonia di laurea|卒業|졸업|Graduasi|Uteksaminering|Diploma-uitreiking|Ukończenie szkoły|Formatura|Absolvire|Выпускной|Examen|รับปริญญา|Mezuniyet|Випускний|Lễ tốt nghiệp|毕业|畢業"),
    /**
     * Title and constant name are the same word here, but the code reads them from different
     * places. title comes from the first constructor argument, while the key is the constant's own
     * name.
     */
    Halloween("Halloween", "halloween",
        "الهالوين|হ্যালোইন|Halloween|Halloween|Halloween|Halloween|Halloween|Χάλογουιν|האלווין|हैलोवीन|Halloween|Halloween|Halloween|ハロウィン|핼러윈|Halloween|Halloween|Halloween|Halloween|Dia das Bruxas|Halloween|Хэллоуин|Halloween|ฮาโลวีน|Cadılar Bayramı|Гелловін|Lễ hội Halloween|万圣节|萬聖節"),
    Health("Salud", "health",
        "الصحة|স্বাস্থ্য|Zdraví|Sundhed|Gesundheit|Terveys|Santé|Υγεία|בריאות|स्वास्थ्य|Egészség|Kesehatan|Salute|健康|건강|Kesihatan|Helse|Gezondheid|Zdrowie|Saúde|Sănătate|Здоровье|Hälsa|สุขภาพ|Sağlık|Здоров'я|Sức khỏe|健康|健康"),
    HealthyBreakfast("Desayuno saludable", "healthy_breakfast",
        "فطور صحي|স্বাস্থ্যকর নাস্তা|Zdravá snídaně|Sund morgenmad|Gesundes Frühstück|Terveellinen aamiainen|Petit-déjeuner sain|Υγιεινό πρωινό|ארוחת בוקר בריאה|स्वस्थ नाश्ता|Egészséges reggeli|Sarapan sehat|Colazione sana|健康的な朝食|건강한 아침 식사|Sarapan sihat|Sunn frokost|Gezond ontbijt|Zdrowe śniadanie|Café da manhã saudável|Mic dejun sănătos|Здоровый завтрак|Hälsosam frukost|อาหารเช้าเพื่อสุขภาพ|Sağlıklı kahvaltı|Здоровий сніданок|Bữa sáng lành mạnh|健康早餐|健康早餐"),
    Herbs("Hierbas aromáticas", "herbs",
        "الأعشاب|ভেষজ|Bylinky|Krydderurter|Kräuter|Yrtit|Herbes aromatiques|Βότανα|עשבי תיבול|जड़ी-बूटियाँ|Fűszernövények|Tanaman herbal|Erbe aromatiche|ハーブ|허브|Herba|Urter|Kruiden|Zioła|Ervas aromáticas|Plante aromatice|Травы|Örter|สมุนไพร|Otlar|Трави|Thảo mộc|香草|香草"),
    /**
     * Japanese (13) and simplified Chinese (27) both read 昆虫, while traditional Chinese (28) reads
     * 昆蟲. Neither Chinese position can be filled by copying the other.
     */
    Insects("Insectos", "insects",
        "الحشرات|পোকামাকড়|Hmyz|Insekter|Insekten|Hyönteiset|Insectes|Έντομα|חרקים|कीड़े|Rovarok|Serangga|Insetti|昆虫|곤충|Serangga|Insekter|Insecten|Owady|Insetos|Insecte|Насекомые|Insekter|แมลง|Böcekler|Комахи|Côn trùng|昆虫|昆蟲"),
    IrregularPlurals("Plurales irregulares", "irregular_plurals",
        "صيغ الجمع الشاذة|অনিয়মিত বহুবচন|Nepravidelné množné číslo|Uregelmæssigt flertal|Unregelmäßige Pluralformen|Epäsäännölliset monikot|Pluriels irréguliers|Ανώμαλοι πληθυντικοί|צורות רבים חריגות|अनियमित बहुवचन|Rendhagyó többes szám|Bentuk jamak tak beraturan|Plurali irregolari|不規則な複数形|불규칙 복수형|Jamak tidak teratur|Uregelmessig flertall|Onregelmatige meervouden|Nieregularna liczba mnoga|Plurais irregulares|Pluraluri neregulate|Неправильное множественное число|Oregelbunden plural|รูปพหูพจน์ที่ไม่ปกติ|Düzensiz çoğullar|Неправильна множина|Danh từ số nhiều bất quy tắc|不规则复数|不規則複數"),
    Kitchen("Cocina", "kitchen",
        "المطبخ|রান্নাঘর|Kuchyně|Køkken|Küche|Keittiö|Cuisine|Κουζίνα|מטבח|रसोई|Konyha|Dapur|Cucina|台所|부엌|Dapur|Kjøkken|Keuken|Kuchnia|Cozinha|Bucătărie|Кухня|Kök|ห้องครัว|Mutfak|Кухня|Nhà bếp|厨房|廚房"),
    /**
     * The constant name is singular, and valueOf and the file keys use "Landform" exactly as
     * written, not the plural form.
     */
    Landform("Formas del relieve", "landform",
        "التضاريس|ভূমিরূপ|Tvary terénu|Landskabsformer|Landschaftsformen|Pinnanmuodot|Reliefs|Μορφές εδάφους|תצורות נוף|भू-आकृतियाँ|Felszínformák|Bentang alam|Forme del rilievo|地形|지형|Bentuk muka bumi|Landformer|Landvormen|Formy terenu|Formas de relevo|Forme de relief|Формы рельефа|Landformer|ลักษณะภูมิประเทศ|Yer şekilleri|Форми рельєфу|Địa hình|地形|地形"),
    Landmarks("Monumentos", "landmarks",
        "المعالم الشهيرة|দর্শনীয় স্থান|Památky|Seværdigheder|Sehenswürdigkeiten|Nähtävyydet|Monuments|Αξιοθέατα|אתרים מפורסמים|प्रसिद्ध स्थल|Nevezetességek|Tempat terkenal|Monumenti|名所|명소|Mercu tanda|Severdigheter|Bezienswaardigheden|Zabytki|Monumentos|Monumente|Достопримечательности|Sevärdheter|สถานที่สำคัญ|Simge yapılar|Пам'ятки|Danh lam thắng cảnh|地标|地標"),
    /**
     * French (6) and Polish (18) both read "Salon". polishName() returns the entry at index 18.
     */
    LivingRoom("Sala de estar", "living_room",
        "غرفة المعيشة|বসার ঘর|Obývací pokoj|Stue|Wohnzimmer|Olohuone|Salon|Σαλόνι|סלון|बैठक|Nappali|Ruang tamu|Soggiorno|居間|거실|Ruang tamu|Stue|Woonkamer|Salon|Sala de estar|Sufragerie|Гостиная|Vardagsrum|ห้องนั่งเล่น|Oturma odası|Вітальня|Phòng khách|客厅|客廳"),
    Medicine("Medicina", "medicine",
        "الطب|ওষুধ|Medicína|Medicin|Medizin|Lääkkeet|Médecine|Ιατρική|רפואה|दवा|Gyógyászat|Obat-obatan|Medicina|医療|의료|Perubatan|Medisin|Medicijnen|Medycyna|Medicina|Medicină|Медицина|Medicin|การแพทย์|Tıp|Медицина|Y tế|医药|醫藥"),
    Months("Meses", "months",
        "الأشهر|মাস|Měsíce|Måneder|Monate|Kuukaudet|Mois|Μήνες|חודשים|महीने|Hónapok|Bulan|Mesi|月の名前|달|Bulan|Måneder|Maanden|Miesiące|Meses|Luni|Месяцы|Månader|เดือน|Aylar|Місяці|Các tháng|月份|月份"),
    MusicalInstruments("Instrumentos musicales", "musical_instruments",
        "الآلات الموسيقية|বাদ্যযন্ত্র|Hudební nástroje|Musikinstrumenter|Musikinstrumente|Soittimet|Instruments de musique|Μουσικά όργανα|כלי נגינה|वाद्य यंत्र|Hangszerek|Alat musik|Strumenti musicali|楽器|악기|Alat muzik|Musikkinstrumenter|Muziekinstrumenten|Instrumenty muzyczne|Instrumentos musicais|Instrumente muzicale|Музыкальные инструменты|Musikinstrument|เครื่องดนตรี|Müzik aletleri|Музичні інструменти|Nhạc cụ|乐器|樂器"),
    Nature("Naturaleza", "nature",
        "الطبيعة|প্রকৃতি|Příroda|Natur|Natur|Luonto|Nature|Φύση|טבע|प्रकृति|Természet|Alam|Natura|自然|자연|Alam semula jadi|Natur|Natuur|Przyroda|Natureza|Natură|Природа|Natur|ธรรมชาติ|Doğa|Природа|Thiên nhiên|自然|自然"),
    Numbers("Números", "numbers",
        "الأرقام|সংখ্যা|Čísla|Tal|Zahlen|Numerot|Nombres|Αριθμοί|מספרים|संख्याएँ|Számok|Angka|Numeri|数字|숫자|Nombor|Tall|Getallen|Liczby|Números|Numere|Числа|Tal|ตัวเลข|Sayılar|Числа|Số đếm|数字|數字"),
    Occupations("Profesiones", "occupations",
        "المهن|পেশা|Povolání|Erhverv|Berufe|Ammatit|Métiers|Επαγγέλματα|מקצועות|व्यवसाय|Foglalkozások|Pekerjaan|Professioni|職業|직업|Pekerjaan|Yrker|Beroepen|Zawody|Profissões|Meserii|Профессии|Yrken|อาชีพ|Meslekler|Професії|Nghề nghiệp|职业|職業"),
    PairOfPictures("Parejas de imágenes", "pair_of_pictures",
        "أزواج الصور|ছবির জোড়া|Dvojice obrázků|Billedpar|Bilderpaare|Kuvaparit|Paires d'images|Ζευγάρια εικόνων|זוגות תמונות|चित्रों के जोड़े|Képpárok|Pasangan gambar|Coppie di immagini|絵のペア|그림 짝|Pasangan gambar|Bildepar|Afbeeldingsparen|Pary obrazków|Pares de imagens|Perechi de imagini|Пары картинок|Bildpar|คู่ภาพ|Resim çiftleri|Пари картинок|Cặp hình|图片配对|圖片配對"),
    PartsOfHorse("Partes del caballo", "parts_of_horse",
        "أجزاء الحصان|ঘোড়ার অঙ্গ|Části koně|Hestens dele|Körperteile des Pferdes|Hevosen osat|Parties du cheval|Μέρη του αλόγου|חלקי הסוס|घोड़े के अंग|A ló testrészei|Bagian tubuh kuda|Parti del cavallo|馬の部位|말의 부위|Bahagian kuda|Hestens deler|Delen van het paard|Części ciała konia|Partes do cavalo|Părțile calului|Части тела лошади|Hästens delar|ส่วนต่างๆ ของม้า|Atın bölümleri|Частини тіла коня|Các bộ phận của ngựa|马的部位|馬的部位"),
    Party("Fiesta", "party",
        "الحفلة|পার্টি|Oslava|Fest|Feier|Juhlat|Fête|Πάρτι|מסיבה|पार्टी|Buli|Pesta|Festa|パーティー|파티|Pesta|Fest|Feest|Przyjęcie|Festa|Petrecere|Вечеринка|Fest|งานเลี้ยง|Parti|Вечірка|Bữa tiệc|派对|派對"),
    Places("Lugares", "places",
        "الأماكن|স্থান|Místa|Steder|Orte|Paikat|Lieux|Μέρη|מקומות|स्थान|Helyek|Tempat|Luoghi|場所|장소|Tempat|Steder|Plaatsen|Miejsca|Lugares|Locuri|Места|Platser|สถานที่|Yerler|Місця|Địa điểm|地点|地點"),
    Plants("Plantas", "plants",
        "النباتات|উদ্ভিদ|Rostliny|Planter|Pflanzen|Kasvit|Plantes|Φυτά|צמחים|पौधे|Növények|Tumbuhan|Piante|植物|식물|Tumbuhan|Planter|Planten|Rośliny|Plantas|Plante|Растения|Växter|พืช|Bitkiler|Рослини|Thực vật|植物|植物"),
    PrepositionsOfPlace("Preposiciones de lugar", "prepositions_of_place",
        "حروف الجر المكانية|স্থানবাচক পদান্বয়ী অব্যয়|Předložky místa|Stedspræpositioner|Ortspräpositionen|Paikan prepositiot|Prépositions de lieu|Προθέσεις τόπου|מילות יחס של מקום|स्थानसूचक संबंधबोधक|Helyviszonyt jelölő elöljárószók|Kata depan tempat|Preposizioni di luogo|場所を表す前置詞|장소 전치사|Kata sendi nama tempat|Stedspreposisjoner|Voorzetsels van plaats|Przyimki miejsca|Preposições de lugar|Prepoziții de loc|Предлоги места|Lägesprepositioner|คำบุพบทบอกตำแหน่ง|Yer edatları|Прийменники місця|Giới từ chỉ nơi chốn|方位介词|方位介詞"),
    RoadSigns("Señales de tráfico", "road_signs",
        "إشارات المرور|সড়ক চিহ্ন|Dopravní značky|Færdselstavler|Verkehrszeichen|Liikennemerkit|Panneaux routiers|Οδικές πινακίδες|תמרורים|सड़क संकेत|Közlekedési táblák|Rambu lalu lintas|Segnali stradali|道路標識|도로 표지판|Papan tanda jalan|Trafikkskilt|Verkeersborden|Znaki drogowe|Placas de trânsito|Indicatoare rutiere|Дорожные знаки|Vägmärken|ป้ายจราจร|Trafik işaretleri|Дорожні знаки|Biển báo giao thông|交通标志|交通標誌"),
    School("Escuela", "school",
        "المدرسة|বিদ্যালয়|Škola|Skole|Schule|Koulu|École|Σχολείο|בית ספר|विद्यालय|Iskola|Sekolah|Scuola|学校|학교|Sekolah|Skole|School|Szkoła|Escola|Școală|Школа|Skola|โรงเรียน|Okul|Школа|Trường học|学校|學校"),
    SeaAnimals("Animales marinos", "sea_animals",
        "الحيوانات البحرية|সামুদ্রিক প্রাণী|Mořští živočichové|Havdyr|Meerestiere|Meren eläimet|Animaux marins|Θαλάσσια ζώα|בעלי חיים ימיים|समुद्री जीव|Tengeri állatok|Hewan laut|Animali marini|海の生き物|바다 동물|Haiwan laut|Havdyr|Zeedieren|Zwierzęta morskie|Animais marinhos|Animale marine|Морские животные|Havsdjur|สัตว์ทะเล|Deniz hayvanları|Морські тварини|Động vật biển|海洋动物|海洋動物"),
    Shapes("Formas", "shapes",
        "الأشكال|আকার|Tvary|Former|Formen|Muodot|Formes|Σχήματα|צורות|आकृतियाँ|Formák|Bentuk|Forme|形|도형|Bentuk|Former|Vormen|Kształty|Formas|Forme|Фигуры|Former|รูปทรง|Şekiller|Фігури|Hình dạng|形状|形狀"),
    Shopping("Compras", "shopping",
        "التسوق|কেনাকাটা|Nakupování|Indkøb|Einkaufen|Ostokset|Achats|Ψώνια|קניות|खरीदारी|Vásárlás|Belanja|Acquisti|買い物|쇼핑|Membeli-belah|Handling|Winkelen|Zakupy|Compras|Cumpărături|Покупки|Inköp|การซื้อของ|Alışveriş|Покупки|Mua sắm|购物|購物"),
    Shops("Tiendas", "shops",
        "المتاجر|দোকান|Obchody|Butikker|Geschäfte|Kaupat|Magasins|Καταστήματα|חנויות|दुकानें|Üzletek|Toko|Negozi|店|가게|Kedai|Butikker|Winkels|Sklepy|Lojas|Magazine|Магазины|Affärer|ร้านค้า|Dükkânlar|Магазини|Cửa hàng|商店|商店"),
    /**
     * Danish (3), Norwegian (16) and Swedish (22) all read "Solsystemet". Identical translations
     * are still stored once per language.
     */
    SolarSystem("Sistema solar", "solar_system",
        "المجموعة الشمسية|সৌরজগৎ|Sluneční soustava|Solsystemet|Sonnensystem|Aurinkokunta|Système solaire|Ηλιακό σύστημα|מערכת השמש|सौर मंडल|Naprendszer|Tata surya|Sistema solare|太陽系|태양계|Sistem suria|Solsystemet|Zonnestelsel|Układ Słoneczny|Sistema Solar|Sistemul solar|Солнечная система|Solsystemet|ระบบสุริยะ|Güneş sistemi|Сонячна система|Hệ Mặt Trời|太阳系|太陽系"),
    SpecialEvents("Eventos especiales", "special_events",
        "المناسبات الخاصة|বিশেষ অনুষ্ঠান|Zvláštní příležitosti|Særlige begivenheder|Besondere Anlässe|Erityiset tilaisuudet|Événements spéciaux|Ειδικές εκδηλώσεις|אירועים מיוחדים|विशेष अवसर|Különleges események|Acara khusus|Eventi speciali|特別な行事|특별한 행사|Majlis istimewa|Spesielle anledninger|Bijzondere gelegenheden|Wyjątkowe okazje|Eventos especiais|Evenimente speciale|Особые события|Speciella tillfällen|โอกาสพิเศษ|Özel günler|Особливі події|Sự kiện đặc biệt|特殊活动|特殊活動"),
    /**
     * Sport and SportEquipment differ only by a suffix. valueOf matches the whole name, so "Sport"
     * never resolves to SportEquipment.
     */
    Sport("Deportes", "sport",
        "الرياضة|খেলাধুলা|Sport|Sport|Sport|Urheilu|Sport|Αθλητισμός|ספורט|खेल|Sport|Olahraga|Sport|スポーツ|스포츠|Sukan|Idrett|Sport|Sport|Esportes|Sport|Спорт|Idrott|กีฬา|Spor|Спорт|Thể thao|体育|體育"),
    SportEquipment("Material deportivo", "sport_equipment",
        "المعدات الرياضية|খেলার সরঞ্জাম|Sportovní vybavení|Sportsudstyr|Sportgeräte|Urheiluvälineet|Équipement sportif|Αθλητικός εξοπλισμός|ציוד ספורט|खेल उपकरण|Sportfelszerelés|Peralatan olahraga|Attrezzatura sportiva|スポーツ用品|운동 용품|Peralatan sukan|Sportsutstyr|Sportartikelen|Sprzęt sportowy|Equipamento esportivo|Echipament sportiv|Спортивный инвентарь|Sportutrustning|อุปกรณ์กีฬา|Spor malzemeleri|Спортивний інвентар|Dụng cụ thể thao|体育用品|體育用品"),
    Stationery("Papelería", "stationery",
        "القرطاسية|লেখার সামগ্রী|Psací potřeby|Papirvarer|Schreibwaren|Paperitarvikkeet|Papeterie|Χαρτικά|צורכי כתיבה|लेखन सामग्री|Írószerek|Alat tulis|Cancelleria|文房具|문구류|Alat tulis|Skrivesaker|Schrijfwaren|Artykuły papiernicze|Papelaria|Papetărie|Канцелярские товары|Skrivmaterial|เครื่องเขียน|Kırtasiye|Канцелярське приладдя|Văn phòng phẩm|文具|文具"),
    /**
     * The subtitle follows the constant name while the title is just "Verano". The sound looked up
     * is audio/summer_time.mp3.
     */
    SummerTime("Verano", "summer_time",
        "الصيف|গ্রীষ্মকাল|Léto|Sommer|Sommer|Kesä|Été|Καλοκαίρι|קיץ|गर्मी का मौसम|Nyár|Musim panas|Estate|夏|여름|Musim panas|Sommer|Zomer|Lato|Verão|Vara|Лето|Sommar|ฤดูร้อน|Yaz|Літо|Mùa hè|夏天|夏天"),
    Technology("Tecnología", "technology",
        "التكنولوجيا|প্রযুক্তি|Technologie|Teknologi|Technik|Teknologia|Technologie|Τεχνολογία|טכנולוגיה|प्रौद्योगिकी|Technológia|Teknologi|Tecnologia|テクノロジー|기술|Teknologi|Teknologi|Technologie|Technologia|Tecnologia|Tehnologie|Технологии|Teknik|เทคโนโลยี|Teknoloji|Технології|Công nghệ|科技|科技"),
    Tools("Herramientas", "tools",
        "الأدوات|যন্ত্রপাতি|Nářadí|Værktøj|Werkzeuge|Työkalut|Outils|Εργαλεία|כלי עבודה|औज़ार|Szerszámok|Perkakas|Attrezzi|道具|도구|Perkakas|Verktøy|Gereedschap|Narzędzia|Ferramentas|Unelte|Инструменты|Verktyg|เครื่องมือ|Aletler|Інструменти|Dụng cụ|工具|工具"),
    Toys("Juguetes", "toys",
        "ألعاب الأطفال|খেলনা|Hračky|Legetøj|Spielzeug|Lelut|Jouets|Παιχνίδια|צעצועים|खिलौने|Játékok|Mainan|Giocattoli|おもちゃ|장난감|Mainan|Leker|Speelgoed|Zabawki|Brinquedos|Jucării|Игрушки|Leksaker|ของเล่น|Oyuncaklar|Іграшки|Đồ chơi|玩具|玩具"),
    Transport("Transporte", "transport",
        "وسائل النقل|যানবাহন|Doprava|Transportmidler|Verkehrsmittel|Kulkuneuvot|Transports|Μέσα μεταφοράς|תחבורה|परिवहन|Közlekedés|Transportasi|Mezzi di trasporto|乗り物|교통수단|Pengangkutan|Transportmidler|Vervoer|Środki transportu|Transportes|Mijloace de transport|Транспорт|Transportmedel|ยานพาหนะ|Ulaşım|Транспорт|Phương tiện giao thông|交通工具|交通工具"),
    Vegetables("Verduras", "vegetables",
        "الخضروات|সবজি|Zelenina|Grøntsager|Gemüse|Vihannekset|Légumes|Λαχανικά|ירקות|सब्ज़ियाँ|Zöldségek|Sayuran|Verdure|野菜|채소|Sayur-sayuran|Grønnsaker|Groenten|Warzywa|Legumes|Legume|Овощи|Grönsaker|ผัก|Sebzeler|Овочі|Rau củ|蔬菜|蔬菜"),
    Verbs("Verbos", "verbs",
        "الأفعال|ক্রিয়া|Slovesa|Udsagnsord|Verben|Verbit|Verbes|Ρήματα|פעלים|क्रियाएँ|Igék|Kata kerja|Verbi|動詞|동사|Kata kerja|Verb|Werkwoorden|Czasowniki|Verbos|Verbe|Глаголы|Verb|คำกริยา|Fiiller|Дієслова|Động từ|动词|動詞"),
    /**
     * The title keeps its article, so "El tiempo" is the header text and the picture is vocab/El
     * tiempo.png.
     */
    Weather("El tiempo", "weather",
        "الطقس|আবহাওয়া|Počasí|Vejret|Wetter|Sää|Météo|Καιρός|מזג אוויר|मौसम|Időjárás|Cuaca|Meteo|天気|날씨|Cuaca|Vær|Weer|Pogoda|Clima|Vremea|Погода|Väder|สภาพอากาศ|Hava durumu|Погода|Thời tiết|天气|天氣"),
    /**
     * The semicolon after the last constant ends the list. The property and functions below are
     * shared by every constant.
     */
    Winter("Invierno", "winter",
        "الشتاء|শীতকাল|Zima|Vinter|Winter|Talvi|Hiver|Χειμώνας|חורף|सर्दियाँ|Tél|Musim dingin|Inverno|冬|겨울|Musim sejuk|Vinter|Winter|Zima|Inverno|Iarna|Зима|Vinter|ฤดูหนาว|Kış|Зима|Mùa đông|冬天|冬天");

    /**
     * The string is split once when each constant is constructed, so every name function
     * afterwards is a plain list lookup. Kotlin's split keeps empty fields, so "a||b" gives three
     * entries with an empty middle one. A string with too few fields goes undetected until a
     * function past its end is called.
     */
    private val names = localized.split('|')

    /**
     * names[0] on a List throws IndexOutOfBoundsException rather than returning null when the
     * string is short.
     */
    fun arabicName(): String = names[0]
    fun bengaliName(): String = names[1]
    fun czechName(): String = names[2]
    fun danishName(): String = names[3]
    /**
     * Index 4 follows danishName at 3, matching VocabWord's setDa then setDe. The setEs that comes
     * next in VocabWord has no index here, because Spanish comes from title.
     */
    fun germanName(): String = names[4]
    fun finnishName(): String = names[5]
    fun frenchName(): String = names[6]
    /**
     * Greek sits at 7, after French, which matches the position of VocabWord's setGr rather than
     * any ordering by the languages' English names.
     */
    fun greekName(): String = names[7]
    fun hebrewName(): String = names[8]
    fun hindiName(): String = names[9]
    fun hungarianName(): String = names[10]
    fun indonesianName(): String = names[11]
    fun italianName(): String = names[12]
    fun japaneseName(): String = names[13]
    fun koreanName(): String = names[14]
    fun malayName(): String = names[15]
    fun norwegianName(): String = names[16]
    /**
     * Dutch (17) comes after Norwegian (16), following the code order nb, nl of VocabWord's
     * setters.
     */
    fun dutchName(): String = names[17]
    fun polishName(): String = names[18]
    fun portugueseName(): String = names[19]
    fun romanianName(): String = names[20]
    fun russianName(): String = names[21]
    fun swedishName(): String = names[22]
    fun thaiName(): String = names[23]
    fun turkishName(): String = names[24]
    fun ukrainianName(): String = names[25]
    fun vietnameseName(): String = names[26]
    /**
     * Indices 27 and 28 are the last two fields. These calls are the first to fail if a string is
     * one or two fields short.
     */
    fun simplifiedChineseName(): String = names[27]
    fun traditionalChineseName(): String = names[28]
    /**
     * Reads title rather than names, so the header, the picture name and this Spanish label always
     * change together.
     */
    fun spanishName(): String = title
}
