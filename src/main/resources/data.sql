-- Vendor list: the values of one characteristic spec; saveResourceSpec takes vendorPartyId from these ids.
INSERT INTO characteristic_spec (char_spec_id, char_spec_name) VALUES (1000, 'vendor');
INSERT INTO characteristic_spec_value (char_spec_value_id, char_spec_id, value, code, display_value) VALUES
    (1001, 1000, 'HUAWEI', 'HUAWEI', 'Huawei'),
    (1002, 1000, 'ZTE', 'ZTE', 'ZTE'),
    (1003, 1000, 'ERICSSON', 'ERICSSON', 'Ericsson');
